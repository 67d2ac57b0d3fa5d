/*
 * Builds one POI conditional formatting rule from what the edit-done and colour actions stored,
 * and applies it to every selected range. It reads the condition and both colours from actions
 * looked up by id on the activity. A font colour and a solid fill are added only for colours that
 * were picked. Afterwards it clears the stored condition and reports a cell format change.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.estrong.office.document.editor.pro.R;
import com.tf.cvcalc.doc.CellFormatEditor;
import com.tf.spreadsheet.doc.CellRange;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

import org.apache.poi.ss.usermodel.ConditionalFormattingRule;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.SheetConditionalFormatting;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Gives the selected ranges the conditional format made: its condition shows the cells in its colours.
 */
public class ConditionalFormattingFormatDoneAction extends EditAction {

    public ConditionalFormattingFormatDoneAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        CalcEditorActivity a = getActivity();
        // The other actions are fetched from the activity by id rather than passed in, so their
        // stored fields are the only link between the dialog steps.
        ConditionalFormattingEditDoneAction condition = (ConditionalFormattingEditDoneAction) a.getAction(R.id.calc_act_conditional_formatting_edit_done);
        int font = ((ConditionalFormattingColorAction) a.getAction(R.id.calc_act_conditional_formatting_format_font_color)).color;
        int fill = ((ConditionalFormattingColorAction) a.getAction(R.id.calc_act_conditional_formatting_format_background_color)).color;
        // A null formula1 means no condition has been stored since the last apply; it is nulled
        // after a successful apply, so pressing done twice adds only one format.
        if (condition.formula1 == null) {
            return;
        }
        SheetConditionalFormatting formatting = getSheet().poiSheet.getSheetConditionalFormatting();
        ConditionalFormattingRule rule = formatting.createConditionalFormattingRule(condition.operator, condition.formula1, condition.formula2);
        // -1 means "no colour picked", so the rule gets font formatting only for a real pick.
        if (font >= 0) {
            rule.createFontFormatting().setFontColorIndex((short) font);
        }
        if (fill >= 0) {
            // The fill needs both the colour and a solid pattern; with a colour and no pattern
            // set, the cells would show no fill.
            rule.createPatternFormatting().setFillBackgroundColor((short) fill);
            rule.getPatternFormatting().setFillPattern(FillPatternType.SOLID_FOREGROUND.getCode());
        }
        CellRange[] ranges = getSheet().getSelection().getRanges();
        // The sheet's CellRange objects become POI CellRangeAddress ones; the POI constructor
        // takes firstRow, lastRow, firstCol, lastCol in that order.
        CellRangeAddress[] regions = new CellRangeAddress[ranges.length];
        for (int i = 0; i < ranges.length; i++) {
            regions[i] = new CellRangeAddress(ranges[i].firstRow, ranges[i].lastRow, ranges[i].firstCol, ranges[i].lastCol);
        }
        // All regions share one rule and are added as a single conditional formatting, so the
        // manage list shows them as one entry.
        formatting.addConditionalFormatting(regions, rule);
        condition.formula1 = null;
        CellFormatEditor.changed(getSheet(), "cellFormat");
    }
}
