/*
 * Toggles underline on the selected text by passing the underline style key to the inherited
 * toggle.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

import javax.swing.text.StyleConstants;

public class FontUnderlineAction extends TextFormatAction {

    public FontUnderlineAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        // The same single-key toggle is used by the bold and italic actions.
        toggle(StyleConstants.Underline);
    }
}
