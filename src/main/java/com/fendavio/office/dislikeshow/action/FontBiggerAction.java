/*
 * Makes the selected text's font bigger by calling the inherited resize with a step of plus two.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FontBiggerAction extends TextFormatAction {

    public FontBiggerAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        // FontSmallerAction passes minus two through the same call.
        resize(2);
    }
}
