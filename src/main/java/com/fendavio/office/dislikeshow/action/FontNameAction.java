package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.thinkdroid.common.app.ActionExtras;

import javax.swing.text.StyleConstants;

public class FontNameAction extends TextFormatAction {

    public FontNameAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(ActionExtras extras) {
        String[] names = {"Arial", "Calibri", "Courier New", "Georgia", "Times New Roman", "Verdana"};
        choose(R.string.show_text_font_name, names, names, StyleConstants.FontFamily);
    }
}
