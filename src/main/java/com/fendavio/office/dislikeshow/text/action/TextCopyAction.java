/*
 * An editor action that puts the editing view's selected text on the clipboard through the
 * TextFormatAction helpers; the text itself is not changed.
 */
package com.fendavio.office.dislikeshow.text.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.action.TextFormatAction;

public class TextCopyAction extends TextFormatAction {

    public TextCopyAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        copyToClipboard(selectedText());
    }
}
