/*
 * Maps its kind to one cell property set on the selection through setProperty. Kinds below 3
 * choose horizontal alignment, 3 to 5 choose vertical alignment, and any higher kind toggles wrap
 * text based on the active cell's current style.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

import org.apache.poi.ss.usermodel.CellPropertyType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.VerticalAlignment;

import java.beans.PropertyChangeListener;

/**
 * Alignment of the selected cells. kind: 0 left, 1 centre, 2 right, 3 top, 4 middle, 5 bottom, 7 wrap text
 * (on unless the active cell wraps).
 */
public class AlignAction extends CellFormatAction {
    private final int kind;

    public AlignAction(CalcEditorActivity activity, int actionId, int kind, PropertyChangeListener listener) {
        super(activity, actionId);
        this.kind = kind;
    }

    @Override
    public void action(Extras extras) {
        if (kind < 3) {
            setProperty(CellPropertyType.ALIGNMENT, kind == 0 ? HorizontalAlignment.LEFT : kind == 1 ? HorizontalAlignment.CENTER : HorizontalAlignment.RIGHT);
        } else if (kind < 6) {
            setProperty(CellPropertyType.VERTICAL_ALIGNMENT, kind == 3 ? VerticalAlignment.TOP : kind == 4 ? VerticalAlignment.CENTER : VerticalAlignment.BOTTOM);
        } else {
            // The toggle reads only the active cell, so a mixed selection takes the opposite of
            // that one cell: if the active cell wraps, every selected cell is set to not wrap.
            setProperty(CellPropertyType.WRAP_TEXT, !com.tf.cvcalc.doc.CellFormatEditor.getStyle(getSheet(), getSheet().getActiveRow(), getSheet().getActiveColumn()).getWrapText());
        }
    }
}
