/*
 * Lets the user pick a font size from a fixed list and applies it to the selected text as the font
 * size attribute.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

import javax.swing.text.StyleConstants;

public class FontSizeAction extends TextFormatAction {

    public FontSizeAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        // Labels are strings and values are boxed Integers in the same order, so picking "18"
        // stores the Integer 18; both arrays must keep the same length and order.
        choose(R.string.show_text_font_size, new String[] {"10", "12", "14", "18", "24", "28", "32", "40", "54"},
            new Object[] {10, 12, 14, 18, 24, 28, 32, 40, 54}, StyleConstants.FontSize);
    }
}
