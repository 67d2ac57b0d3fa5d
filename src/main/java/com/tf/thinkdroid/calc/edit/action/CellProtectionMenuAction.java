/*
 * Builds the protection popup from calc_popup_protection_entries and three action ids: lock cell,
 * hide formula and sheet protection.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

import java.beans.PropertyChangeListener;

/**
 * Cell protection menu: locked cells, hidden formulas and the sheet's protection.
 */
public class CellProtectionMenuAction extends SPopupAction {
    public CellProtectionMenuAction(CalcEditorActivity activity, int actionId, PropertyChangeListener listener) {
        // The listener argument is not passed on; only the activity, this id, the array and the
        // three ids are.
        super(activity, actionId, R.array.calc_popup_protection_entries, R.id.calc_act_cell_lock,
            R.id.calc_act_cell_hidden, R.id.calc_act_sheet_protection);
    }
}
