/*
 * Applies the sort order picked in the sort dialog: it sets it on the fragment, saves it in the
 * app preferences and reloads the list.
 */
package com.fendavio.office.namager.local;

import com.fendavio.office.namager.ManagerPreferences;
import com.fendavio.office.namager.dialog.SortByDialogFragment;

/**
 * Takes the chosen sort order, stores it in "LocalFragment_sortby" and reloads the list with it.
 */
final class SortByDialogListener implements SortByDialogFragment.Listener {
    private final LocalFragment fragment;

    SortByDialogListener(LocalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSortBySelected(int sortBy) {
        // The dialog can answer after the fragment was detached, when getActivity() would give
        // null; then nothing is stored or reloaded.
        if (fragment.isAdded()) {
            // Set before reloadFiles so that the reload already uses the new order.
            fragment.sortBy = sortBy;
            // apply writes to disk in the background; the in-memory preferences hold the new value
            // at once.
            ManagerPreferences.getInstance(fragment.getActivity()).preferences.edit().putInt("LocalFragment_sortby", sortBy).apply();
            fragment.reloadFiles();
        }
    }
}
