/*
 * Toggles frozen panes on the active sheet. When panes are already frozen it passes 0 and 0 to
 * freezePanes; otherwise it passes the active cell's column and row.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Freezes the rows above and the columns left of the active cell, or unfreezes them.
 */
public class FreezePanesAction extends EditAction {
    public FreezePanesAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        CVSheet sheet = getSheet();
        // The argument order is column first, then row.
        sheet.freezePanes(sheet.isPaneFrozen() ? 0 : sheet.getActiveColumn(), sheet.isPaneFrozen() ? 0 : sheet.getActiveRow());
    }
}
