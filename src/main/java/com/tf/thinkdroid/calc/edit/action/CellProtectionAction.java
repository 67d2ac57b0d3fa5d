/*
 * Turns one protection flag on or off over the selection's range. The current state is read from
 * the active cell's format only.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.spreadsheet.doc.format.FormatEntry;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

import java.beans.PropertyChangeListener;

/**
 * Locks (kind 32768) or hides the formulas of (16384) the selected cells, or undoes it when the active cell has it.
 */
public class CellProtectionAction extends EditAction {
    /**
     * 32768 picks the lock flag, and any other value is read as the hidden-formula flag.
     */
    private final int kind;

    public CellProtectionAction(CalcEditorActivity activity, int actionId, int kind, PropertyChangeListener listener) {
        super(activity, actionId);
        this.kind = kind;
    }

    @Override
    public void action(Extras extras) {
        FormatEntry format = getSheet().getCellFormat(getSheet().getActiveCellFormatIndex());
        // For example, when the active cell is locked, on is true and the whole range is unlocked,
        // even cells that were never locked.
        boolean on = kind == 32768 ? format.isLocked() : format.isFormulaHidden();
        getSheet().setCellProtection(getSheet().getSelection().getRange(), kind, !on);
    }
}
