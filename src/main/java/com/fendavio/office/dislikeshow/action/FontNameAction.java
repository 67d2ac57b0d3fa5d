/*
 * Lets the user pick a font family from a fixed list of six names and applies it to the selected
 * text.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

import javax.swing.text.StyleConstants;

public class FontNameAction extends TextFormatAction {

    public FontNameAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        // The same array serves as both the shown labels and the stored values.
        String[] names = {"Arial", "Calibri", "Courier New", "Georgia", "Times New Roman", "Verdana"};
        // Picking "Georgia" therefore stores the string "Georgia" under the font family attribute.
        choose(R.string.show_text_font_name, names, names, StyleConstants.FontFamily);
    }
}
