/*
 * Widens the caret's range outward over neighbouring letters and digits and selects the result as
 * mark to dot.
 */
package com.fendavio.office.dislikeshow.text.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.action.TextFormatAction;
import com.fendavio.office.dislikeshow.text.CaretInfo;

public class TextSelectWordAction extends TextFormatAction {

    public TextSelectWordAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        CaretInfo caret = editingView().getSelectionModel().getCaret();
        int start = caret.getStart();
        int end = caret.getEnd();
        // Collapses the selection before the text is read. The start and end taken above are kept.
        caret.mark = caret.dot;
        String text = selectedText();
        // With text "ab cd" and start and end both 4, start moves back to 3 and stops at the
        // space. End moves to 5 and stops at the text's length.
        while (start > 0 && Character.isLetterOrDigit(text.charAt(start - 1))) {
            start--;
        }
        while (end < text.length() && Character.isLetterOrDigit(text.charAt(end))) {
            end++;
        }
        caret.mark = start;
        caret.dot = end;
        editingView().invalidate();
    }
}
