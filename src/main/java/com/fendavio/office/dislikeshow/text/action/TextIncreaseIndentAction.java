/*
 * Raises the indent of the edited text by one step each time the action runs, passing 1 to the
 * inherited indent routine; the extras are not read.
 */
package com.fendavio.office.dislikeshow.text.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.action.ShowAction;
import com.fendavio.office.dislikeshow.action.TextFormatAction;

public class TextIncreaseIndentAction extends TextFormatAction {

    public TextIncreaseIndentAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        indent(1);
    }
}
