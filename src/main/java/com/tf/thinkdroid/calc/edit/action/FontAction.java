/*
 * Changes one font property across the selected ranges, chosen by kind. It reads the active cell's
 * font to decide on or off for the switch kinds, then has CellFormatEditor.editFont apply one edit
 * to every range. The value for size, colour and name comes from extras.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.cvcalc.doc.CellFormatEditor;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

import org.apache.poi.ss.usermodel.Font;

import java.beans.PropertyChangeListener;

/**
 * Font of the selected cells. kind: 0 size (extras "selected": points), 1 colour (from the colour picker), 2 bold,
 * 3 italic, 4 superscript, 5 subscript, 6 one point larger, 7 one point smaller, 8 name ("selected"), 9 strikeout,
 * 10 underline. The on/off kinds turn on what the active cell lacks, or off what it has.
 */
public class FontAction extends CellFormatAction {
    private final int kind;

    public FontAction(CalcEditorActivity activity, int actionId, int kind, PropertyChangeListener listener) {
        super(activity, actionId);
        this.kind = kind;
    }

    @Override
    public void action(Extras extras) {
        Font font = getActiveFont();
        // Only the colour kind reads the picker; every other kind reads the "selected" extra.
        Object selected = kind == 1 ? (Object) getPickedColor(extras) : getExtraSelected(extras);
        // Size, colour and name need a value; null or -1 means nothing was picked, so nothing
        // changes.
        if ((kind == 0 || kind == 1 || kind == 8) && (selected == null || selected.equals(-1))) {
            return;
        }
        // on is the opposite of the active cell's state: if it is bold, bold turns off in every
        // range. For kinds 4 and 5 it checks the offset of that kind only.
        boolean on = !(kind == 2 ? font.getBold() : kind == 3 ? font.getItalic() : kind == 9 ? font.getStrikeout()
                : kind == 10 ? font.getUnderline() != Font.U_NONE
                : font.getTypeOffset() == (kind == 4 ? Font.SS_SUPER : Font.SS_SUB));
        CellFormatEditor.editFont(getSheet(), getRanges(), f -> {
            switch (kind) {
                // Font height is in twentieths of a point, so 11.5 points becomes 230.
                case 0: f.height = (short) (((Number) selected).floatValue() * 20); break;
                case 1: f.color = ((Number) selected).shortValue(); break;
                case 2: f.bold = on; break;
                case 3: f.italic = on; break;
                case 4: f.typeOffset = on ? Font.SS_SUPER : Font.SS_NONE; break;
                case 5: f.typeOffset = on ? Font.SS_SUB : Font.SS_NONE; break;
                // One point is 20; growing stops at 409 points (8180) and shrinking at 1 point
                // (20).
                case 6: f.height = (short) Math.min(409 * 20, f.height + 20); break;
                case 7: f.height = (short) Math.max(20, f.height - 20); break;
                case 8: f.name = (String) selected; break;
                case 9: f.strikeout = on; break;
                // Kind 10 and any kind not listed set underline.
                default: f.underline = on ? Font.U_SINGLE : Font.U_NONE;
            }
        });
    }
}
