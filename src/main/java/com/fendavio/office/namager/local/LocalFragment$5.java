package com.fendavio.office.namager.local;

import com.fendavio.office.namager.dialog.MessageDialogFragment;

/**
 * Deletes the selection once the deletion is confirmed.
 */
final class LocalFragment$5 implements MessageDialogFragment.Listener {
    private final LocalFragment fragment;

    LocalFragment$5(LocalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositiveClick() {
        fragment.deleteSelected();
    }
}
