/*
 * Toggles bold on the selected text by passing the bold style key to the inherited toggle.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

import javax.swing.text.StyleConstants;

public class FontBoldAction extends TextFormatAction {

    public FontBoldAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        // The same single-key toggle is used by the italic and underline actions.
        toggle(StyleConstants.Bold);
    }
}
