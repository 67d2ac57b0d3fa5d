package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.thinkdroid.common.app.ActionExtras;

import javax.swing.text.StyleConstants;

public class FontSubscriptAction extends TextFormatAction {

    public FontSubscriptAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(ActionExtras extras) {
        toggle(StyleConstants.Subscript, StyleConstants.Superscript);
    }
}
