/*
 * Adds or removes the sheet's auto filter from the menu: an existing filter is removed, otherwise
 * one is set on the selection. Afterwards the activity's filter menu is refreshed to match.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.CellRange;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Puts an auto filter on the selection (a single cell: the sheet's data), or removes the sheet's filter.
 */
public class AutoFilterAction extends EditAction {
    public AutoFilterAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        CVSheet sheet = getSheet();
        CellRange range = sheet.getSelection().getRange();
        // An existing filter wins over any selection, and passing null to setAutoFilter is how
        // this removes it.
        if (sheet.autoFilter != null) {
            range = null;
        } else if (sheet.getSelection().isSingleCell()) {
            // A single selected cell becomes rows and columns 0 through the sheet's last ones;
            // Math.max with 0 keeps both bounds at or above 0.
            range = new CellRange(0, 0, Math.max(0, sheet.getLastRow()), Math.max(0, sheet.getLastColumn()));
        }
        sheet.setAutoFilter(range);
        // Runs after every change so the menu shows the filter's new state.
        getActivity().updateAutoFilterMenu();
    }
}
