/*
 * Deletes the selection or, when there is none, the character before the caret, by moving the mark
 * one left and then replacing with empty text.
 */
package com.fendavio.office.dislikeshow.text.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.action.TextFormatAction;
import com.fendavio.office.dislikeshow.text.CaretInfo;

public class TextDeleteBackwardAction extends TextFormatAction {

    public TextDeleteBackwardAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        CaretInfo caret = editingView().getSelectionModel().getCaret();
        // "abc" with the caret at 3 gets mark 2, so "c" is removed and the caret ends at 2. At
        // offset 0 nothing is selected, so an empty replace still runs and the slide is still
        // updated.
        if (!caret.hasSelection() && caret.dot > 0) {
            caret.mark = caret.dot - 1;
        }
        editingView().replaceSelection("");
    }
}
