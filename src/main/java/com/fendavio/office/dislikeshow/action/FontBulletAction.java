/*
 * Toggles a bullet list on the selected paragraphs through the inherited toggleBullet with kind 1.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

public class FontBulletAction extends TextFormatAction {

    public FontBulletAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        // FontNumberingAction passes 2 through the same call.
        toggleBullet(1);
    }
}
