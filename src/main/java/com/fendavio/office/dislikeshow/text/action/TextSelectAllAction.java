/*
 * Selects the whole document by putting the mark at its start and the dot at its end, then redraws
 * the view.
 */
package com.fendavio.office.dislikeshow.text.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.action.TextFormatAction;
import com.fendavio.office.dislikeshow.text.CaretInfo;

public class TextSelectAllAction extends TextFormatAction {

    public TextSelectAllAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        CaretInfo caret = editingView().getSelectionModel().getCaret();
        // For a 25-character document this gives mark 0 and dot 25, leaving the caret after the
        // selection. An empty document gives an empty selection at 0.
        caret.mark = 0;
        caret.dot = editingView().getStyledDocument().getLength();
        editingView().invalidate();
    }
}
