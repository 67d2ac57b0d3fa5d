/*
 * Sets the range selected on the sheet as the data of the chart being edited. It then clears the
 * editing chart, dismisses the data-range dialog and reports the change.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.drawing.IShape;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Apply data to chart.
 */
public class ApplyDataToChartAction extends DrawingAction {
    public ApplyDataToChartAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** The chart being edited reads its data from the range selected on the sheet. */
    @Override
    public void action(Extras extras) {
        SheetDrawings.setChartData(getSheet(), (IShape) getActivity().getEditorBookView().getCurrentEditingChartShape(), getSheet().getSelection().getRange());
        // Cleared after use, so a later apply has no chart until one is set again.
        getActivity().getEditorBookView().setCurrentEditingChartShape(null);
        getActivity().getPopupHelper().getDataSelectionPopup().dismiss();
        changed();
    }
}
