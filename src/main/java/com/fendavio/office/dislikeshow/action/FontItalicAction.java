package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.thinkdroid.common.app.ActionExtras;

import javax.swing.text.StyleConstants;

public class FontItalicAction extends TextFormatAction {

    public FontItalicAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(ActionExtras extras) {
        toggle(StyleConstants.Italic);
    }
}
