package com.fendavio.office.namager.content;

import android.view.View;

import java.util.ArrayList;

/**
 * The Recent section: the preview pager of the recently opened documents, newest first. The
 * selection state that SelectionModeListener drives is kept in {@link #adapter}.
 */
public class RecentFragment extends RecentPreviewFragment {

    /**
     * The selection over the previews. It hides the pager adapter field of the superclass, which
     * this class reaches as super.adapter.
     */
    final Selection adapter = new Selection();

    final class Selection {
        /**
         * Checked positions, boxed so that remove(Object) removes by value.
         */
        final ArrayList<Integer> checkedItems = new ArrayList<>();
        boolean selectionMode;
        boolean singleSelection;

        void toggleItem(int position, boolean notify) {
            if (singleSelection) {
                checkedItems.clear();
            }
            Integer pos = position;
            if (!checkedItems.remove(pos)) {
                checkedItems.add(pos);
            }
            if (notify) {
                notifyDataSetChanged();
            }
        }

        void notifyDataSetChanged() {
            refreshView();
        }
    }

    /**
     * Redraws the pages from the current list.
     */
    public void refreshView() {
        if (super.adapter != null) {
            super.adapter.a.notifyChanged();
        }
    }

    /**
     * Loads the recent list again.
     */
    public void reloadList() {
        loadFiles(true);
    }

    void announce(int resId) {
        View view = getView();
        if (view != null) {
            view.announceForAccessibility(getString(resId));
        }
    }

    void exitSelectionMode() {
        adapter.checkedItems.clear();
        adapter.selectionMode = false;
        adapter.notifyDataSetChanged();
        updateSelectionMenu();
    }

    void updateSelectionMenu() {
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }
}
