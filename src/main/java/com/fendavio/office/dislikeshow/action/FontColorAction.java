/*
 * Lets the user pick a text colour from a list and applies it to the selected text as the
 * foreground attribute.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

import java.awt.Color;

import javax.swing.text.StyleConstants;

public class FontColorAction extends TextFormatAction {

    public FontColorAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        // Labels come from the show_text_colors resource and values from this array by position,
        // so the resource must list eight names in this same order for the shown name to match the
        // colour set.
        choose(R.string.show_text_font_color, getEditorActivity().getResources().getStringArray(R.array.show_text_colors),
            new Object[] {Color.BLACK, Color.WHITE, Color.RED, Color.ORANGE, Color.YELLOW, new Color(0x00B050), Color.BLUE, new Color(0x7030A0)},
            StyleConstants.Foreground);
    }
}
