package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.thinkdroid.common.app.ActionExtras;

import javax.swing.text.StyleConstants;

public class TextAlignLeftAction extends TextFormatAction {

    public TextAlignLeftAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(ActionExtras extras) {
        set(StyleConstants.Alignment, StyleConstants.ALIGN_LEFT, true);
    }
}
