/*
 * Toggles a numbered list on the selected paragraphs through the inherited toggleBullet with kind
 * 2.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FontNumberingAction extends TextFormatAction {

    public FontNumberingAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        // FontBulletAction passes 1 through the same call.
        toggleBullet(2);
    }
}
