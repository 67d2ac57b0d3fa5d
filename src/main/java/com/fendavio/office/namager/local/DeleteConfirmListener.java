/*
 * Links the delete confirmation dialog to LocalFragment: a positive click calls deleteSelected on
 * the fragment given at construction, and that fragment does the actual deleting.
 */
package com.fendavio.office.namager.local;

import com.fendavio.office.namager.dialog.MessageDialogFragment;

/**
 * Deletes the selection once the deletion is confirmed.
 */
final class DeleteConfirmListener implements MessageDialogFragment.Listener {
    private final LocalFragment fragment;

    DeleteConfirmListener(LocalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositiveClick() {
        fragment.deleteSelected();
    }
}
