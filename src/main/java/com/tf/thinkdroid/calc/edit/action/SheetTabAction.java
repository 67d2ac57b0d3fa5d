/*
 * Routes a sheet tab menu entry to the matching sheet action: the id this instance was built with
 * picks the target, and the extras are passed through unchanged.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * The sheet tab menu: insert, duplicate, delete, hide or unhide a sheet.
 */
public class SheetTabAction extends EditAction {
    public SheetTabAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        int id = getActionID();
        // Any id other than the first four falls through to unhide: calc_act_tab_hide runs
        // calc_act_hide_sheet, and every unmatched id runs calc_act_unhide_sheet.
        getActivity().executeAction(id == R.id.calc_act_tab_insert ? R.id.calc_act_insert_sheet
                : id == R.id.calc_act_tab_duplicate ? R.id.calc_act_copy_sheet
                : id == R.id.calc_act_tab_delete ? R.id.calc_act_delete_sheet
                : id == R.id.calc_act_tab_hide ? R.id.calc_act_hide_sheet : R.id.calc_act_unhide_sheet, extras);
    }
}
