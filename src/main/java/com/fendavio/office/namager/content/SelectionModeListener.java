package com.fendavio.office.namager.content;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.common.widget.CheckedStateListener;

/**
 * Listener for the selection mode of a RecentFragment.
 */
final class SelectionModeListener implements CheckedStateListener {

    private final RecentFragment fragment;

    /**
     * @param position Position of the item in the list
     */
    @Override
    public final void onItemChecked(int position) {
        if (fragment.isAdded()) {
            fragment.adapter.toggleItem(position, false);
        }
    }

    /**
     * Enters or leaves the selection mode depending on the number of
     * checked items.
     */
    @Override
    public final void onCheckedCountChanged() {
        // When no items are checked, selection mode is left. The first checked item enters it and
        // announces this only once.
        int count = this.fragment.adapter.checkedItems.size();
        if (count == 0) {
            this.fragment.announce(R.string.exit_selection_mode);
            this.fragment.exitSelectionMode();
        } else {
            // First checked item
            if (!fragment.adapter.selectionMode) {
                this.fragment.announce(R.string.enter_selection_mode);
            }

            // Enable multiselect mode in the adapter
            fragment.adapter.selectionMode = true;
            // Any checked item switches the adapter to multiple selection, even after a single
            // selection.
            fragment.adapter.singleSelection = false;

            fragment.adapter.notifyDataSetChanged();

            // Update the menu to display the correct items
            this.fragment.updateSelectionMenu();
        }
    }

    private SelectionModeListener(RecentFragment fragment1) {
        fragment = fragment1;
    }

    /**
     * The byte is unused; it only separates this constructor from the private one.
     */
    SelectionModeListener(RecentFragment fragment1, byte ignored) {
        this(fragment1);
    }

}
