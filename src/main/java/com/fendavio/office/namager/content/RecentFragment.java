/*
 * Adds multi-selection and deletion to RecentPreviewFragment's preview pager. Selection holds the
 * checked positions and the mode flags, and the SelectionModeListener set as checkedStateListener
 * in the constructor drives it. A delete passes each checked item to the pager adapter's delete
 * callback, then leaves selection mode and reloads. Invalidating the options menu keeps the Delete
 * entry in step with the mode.
 */
package com.fendavio.office.namager.content;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.namager.FileItem;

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

    /**
     * The positions index super.adapter.items, so they hold only until the list reloads;
     * exitSelectionMode clears them before the reload that follows a delete.
     */
    final class Selection {
        /**
         * Checked positions, boxed so that remove(Object) removes by value.
         */
        final ArrayList<Integer> checkedItems = new ArrayList<>();
        boolean selectionMode;
        boolean singleSelection;

        /**
         * In single selection the list is cleared first, so the tapped position always ends up as
         * the only one checked: with [3] checked, tapping 3 clears the list, finds nothing to
         * remove and adds 3 back. Otherwise the position is toggled: with [1, 3] checked, toggling
         * 3 gives [1] and toggling 2 gives [1, 3, 2].
         */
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

    public RecentFragment() {
        checkedStateListener = new SelectionModeListener(this, (byte) 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * In selection mode the menu deletes the checked documents.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // updateSelectionMenu rebuilds the menu through invalidateOptionsMenu, so Delete appears
        // and disappears with selection mode.
        if (adapter.selectionMode) {
            menu.add(Menu.NONE, R.id.file_menu_delete, Menu.NONE, R.string.delete);
        }
    }

    /**
     * Deletes the checked documents from the device, leaves selection mode and loads the list again.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.file_menu_delete) {
            return super.onOptionsItemSelected(item);
        }
        // All deletes run before the reload, so the positions still match the loaded list and no
        // index shifts during the loop.
        for (int position : adapter.checkedItems) {
            super.adapter.listener.onItemDelete((FileItem) super.adapter.items.get(position));
        }
        // Leaving selection mode first clears the positions before the list changes underneath
        // them.
        exitSelectionMode();
        reloadList();
        return true;
    }

    /**
     * Redraws the pages from the current list.
     */
    public void refreshView() {
        // The pager adapter may not exist yet; in that case nothing is redrawn.
        if (super.adapter != null) {
            super.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads the recent list again.
     */
    public void reloadList() {
        loadFiles(true);
    }

    /**
     * Speaks a string resource to accessibility services; when there is no view yet, nothing is
     * announced.
     */
    void announce(int resId) {
        View view = getView();
        if (view != null) {
            view.announceForAccessibility(getString(resId));
        }
    }

    /**
     * The checks are cleared and redrawn before the menu is invalidated, so the rebuilt menu sees
     * selectionMode false and drops Delete.
     */
    void exitSelectionMode() {
        adapter.checkedItems.clear();
        adapter.selectionMode = false;
        adapter.notifyDataSetChanged();
        updateSelectionMenu();
    }

    void updateSelectionMenu() {
        // A detached fragment has no activity whose menu could be rebuilt.
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }
}
