/*
 * Toggles subscript on the selected text through the inherited two-key toggle.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

import javax.swing.text.StyleConstants;

public class FontSubscriptAction extends TextFormatAction {

    public FontSubscriptAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        // Subscript goes first and superscript second; FontSuperscriptAction passes the same pair
        // in the reverse order.
        toggle(StyleConstants.Subscript, StyleConstants.Superscript);
    }
}
