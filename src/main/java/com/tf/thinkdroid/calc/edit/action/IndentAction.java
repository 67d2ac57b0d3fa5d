/*
 * Sets the indent of the selected cells through setProperty, starting from the active cell's
 * indent. The result is clamped to 0..15 and stored as a short.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.cvcalc.doc.CellFormatEditor;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

import org.apache.poi.ss.usermodel.CellPropertyType;

import java.beans.PropertyChangeListener;

/**
 * Indent of the selected cells, from the active cell's: kind 0 sets it (extras "selected"), 1 one less, 2 one more
 * (0 to 15).
 */
public class IndentAction extends CellFormatAction {
    /**
     * Fixed per instance; it chooses between setting, decreasing and increasing the indent.
     */
    private final int kind;

    public IndentAction(CalcEditorActivity activity, int actionId, int kind, PropertyChangeListener listener) {
        super(activity, actionId);
        this.kind = kind;
    }

    @Override
    public void action(Extras extras) {
        int indent = CellFormatEditor.getStyle(getSheet(), getSheet().getActiveRow(), getSheet().getActiveColumn()).getIndention();
        Object selected = getExtraSelected(extras);
        // Kind 0 with no chosen value leaves the cells unchanged.
        if (kind == 0 && selected == null) {
            return;
        }
        // An active indent of 15 with kind 2 gives 16, which is clamped to 15; an indent of 0 with
        // kind 1 gives -1, which is clamped to 0. All selected cells get the same value.
        indent = kind == 0 ? ((Number) selected).intValue() : indent + (kind == 1 ? -1 : 1);
        setProperty(CellPropertyType.INDENTION, (short) Math.max(0, Math.min(15, indent)));
    }
}
