/*
 * Runs the inherited indent with -1, one level outward, on the text being edited; the Extras are
 * not read.
 */
package com.fendavio.office.dislikeshow.text.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.action.ShowAction;
import com.fendavio.office.dislikeshow.action.TextFormatAction;

public class TextDecreaseIndentAction extends TextFormatAction {

    public TextDecreaseIndentAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        indent(-1);
    }
}
