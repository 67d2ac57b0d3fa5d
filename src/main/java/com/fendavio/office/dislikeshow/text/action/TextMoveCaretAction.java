/*
 * Moves the caret to the offset passed under "dot" in the extras, with no selection left, then
 * redraws the editing view.
 */
package com.fendavio.office.dislikeshow.text.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.action.TextFormatAction;
import com.fendavio.office.dislikeshow.text.CaretInfo;

public class TextMoveCaretAction extends TextFormatAction {

    public TextMoveCaretAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        CaretInfo caret = editingView().getSelectionModel().getCaret();
        // Setting dot and mark to the same value drops any selection. The offset is clamped to the
        // range 0 to the document length, so 42 in a 10-character document gives 10 and -3 gives
        // 0. The "dot" extra must be present, as it is unboxed.
        caret.dot = caret.mark = Math.max(0, Math.min(editingView().getStyledDocument().getLength(), (Integer) extras.get("dot")));
        editingView().invalidate();
    }
}
