/*
 * Base for spreadsheet actions: gives subclasses the hosting viewer activity, its active sheet and
 * a select helper that moves the active cell and reports the new selection to the activity.
 */
package com.tf.thinkdroid.calc.action;

import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.calcchart.util.CVMutableEvent;
import com.tf.thinkdroid.common.app.TFAction;

/**
 * Base of the spreadsheet actions: the activity and the active sheet.
 */
public abstract class CalcAction extends TFAction {

    protected CalcAction(CalcViewerActivity activity, int actionId) {
        super(activity, actionId);
    }

    public CalcViewerActivity getViewer() {
        // The cast holds because the constructor only accepts a CalcViewerActivity.
        return (CalcViewerActivity) getActivity();
    }

    protected CVSheet getSheet() {
        return getViewer().getActiveSheet();
    }

    /** Makes (row, col) the active cell and tells the activity. */
    protected void select(int row, int col) {
        CVSheet sheet = getSheet();
        // A negative row or column, such as one from Page Up near the top, is clamped to 0; there
        // is no upper clamp here.
        sheet.select(Math.max(0, row), Math.max(0, col));
        // Passes the activity an event that carries the sheet and its new selection.
        getViewer().propertyChange(CVMutableEvent.obtain(sheet, "selction", null, sheet.getSelection()));
    }
}
