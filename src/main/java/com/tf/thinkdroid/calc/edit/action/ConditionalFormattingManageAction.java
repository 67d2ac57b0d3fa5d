/*
 * Shows a dialog that lists every conditional formatting of the active sheet as its ranges
 * followed by its first rule's formulas. Tapping an entry removes that formatting from the POI
 * sheet and reports a cell format change.
 */
package com.tf.thinkdroid.calc.edit.action;

import android.app.AlertDialog;

import com.estrong.office.document.editor.pro.R;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.CellFormatEditor;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

import org.apache.poi.ss.usermodel.ConditionalFormatting;
import org.apache.poi.ss.usermodel.SheetConditionalFormatting;

/**
 * Lists the sheet's conditional formats (range and condition); the one tapped is removed.
 */
public class ConditionalFormattingManageAction extends EditAction {

    public ConditionalFormattingManageAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        final CVSheet sheet = getSheet();
        final SheetConditionalFormatting formatting = sheet.poiSheet.getSheetConditionalFormatting();
        // Item i is built from formatting i, so the position of a tapped item is also the POI
        // index to remove.
        String[] items = new String[formatting.getNumConditionalFormattings()];
        for (int i = 0; i < items.length; i++) {
            ConditionalFormatting f = formatting.getConditionalFormattingAt(i);
            StringBuilder item = new StringBuilder();
            for (org.apache.poi.ss.util.CellRangeAddress region : f.getFormattingRanges()) {
                // A comma goes before every range but the first, giving text like "A1:B2,D4:D9".
                item.append(item.length() > 0 ? "," : "").append(region.formatAsString());
            }
            // Only the first rule is described; with two formulas an item reads like "A1:B2: 5,
            // 10", and a formatting with no rules shows its ranges only.
            if (f.getNumberOfRules() > 0) {
                String formula2 = f.getRule(0).getFormula2();
                item.append(": ").append(f.getRule(0).getFormula1()).append(formula2 != null ? ", " + formula2 : "");
            }
            items[i] = item.toString();
        }
        new AlertDialog.Builder(getActivity()).setTitle(R.string.calc_conditional_formatting_manage)
                .setItems(items, (dialog, which) -> {
                    // which is the tapped item's position, which equals the formatting's index
                    // because the items were built in POI order.
                    formatting.removeConditionalFormatting(which);
                    // Reported with the same "cellFormat" name the apply action uses.
                    CellFormatEditor.changed(sheet, "cellFormat");
                }).show();
    }
}
