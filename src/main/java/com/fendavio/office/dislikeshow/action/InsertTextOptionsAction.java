/*
 * Stands for the text options popup in text editing; it performs nothing, and its closePopup has
 * nothing to close.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * The text options popup of text editing; it does nothing.
 */
public class InsertTextOptionsAction extends ShowAction {

    public InsertTextOptionsAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    public void closePopup() {
    }
}
