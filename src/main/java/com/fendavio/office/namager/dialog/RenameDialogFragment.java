/*
 * Name dialog for renaming: the base NameDialogFragment supplies the title through getTitleResId
 * and reports the entered name, which is passed on to the listener when one is set.
 */
package com.fendavio.office.namager.dialog;

import com.estrong.office.document.editor.pro.R;

/**
 * Asks for the new name of a file or folder and hands it to the listener.
 */
public class RenameDialogFragment extends NameDialogFragment {
    public interface Listener {
        void onNewName(String name);
    }

    public Listener listener;

    @Override
    int getTitleResId() {
        return R.string.rename;
    }

    @Override
    void onNameEntered(String name) {
        // Without a listener the entered name is dropped.
        if (listener != null) {
            listener.onNewName(name);
        }
    }
}
