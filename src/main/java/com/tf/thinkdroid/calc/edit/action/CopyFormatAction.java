/*
 * Records which sheet and range were selected, so a later format paste can take the formats from
 * there.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.cvcalc.doc.CVSheet;
import com.tf.spreadsheet.doc.CellRange;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Takes the formats of the selected range for pasting onto other cells.
 */
public class CopyFormatAction extends EditAction {
    /**
     * Both stay null until the first copy and are replaced by each later copy.
     */
    CVSheet sheet;
    CellRange range;

    public CopyFormatAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        sheet = getSheet();
        range = sheet.getSelection().getRange();
    }
}
