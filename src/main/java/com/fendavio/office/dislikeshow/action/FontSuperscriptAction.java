/*
 * Toggles superscript on the selected text through the inherited two-key toggle.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

import javax.swing.text.StyleConstants;

public class FontSuperscriptAction extends TextFormatAction {

    public FontSuperscriptAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        // Superscript goes first and subscript second; FontSubscriptAction passes the same pair in
        // the reverse order.
        toggle(StyleConstants.Superscript, StyleConstants.Subscript);
    }
}
