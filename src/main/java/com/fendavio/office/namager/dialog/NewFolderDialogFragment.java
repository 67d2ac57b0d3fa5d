/*
 * Supplies the New folder title and passes the entered name to listener; when no listener is set,
 * the name is dropped.
 */
package com.fendavio.office.namager.dialog;

import com.estrong.office.document.editor.pro.R;

/**
 * Asks for the name of a new folder and hands it to the listener.
 */
public class NewFolderDialogFragment extends NameDialogFragment {
    public interface Listener {
        void onNewFolderName(String name);
    }

    public Listener listener;

    @Override
    int getTitleResId() {
        return R.string.new_folder;
    }

    @Override
    void onNameEntered(String name) {
        if (listener != null) {
            listener.onNewFolderName(name);
        }
    }
}
