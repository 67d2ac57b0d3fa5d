/*
 * Ends the chart data selection that ChartEditDataAction begins, undoing both of its steps. The
 * chart itself is not touched.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Cancel data to chart.
 */
public class CancelDataToChartAction extends EditAction {
    public CancelDataToChartAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** Ends the chart's data selection; the chart stays as it was. */
    @Override
    public void action(Extras extras) {
        // Clears the editing chart shape that ChartEditDataAction set, then closes the popup that
        // it showed.
        getActivity().getEditorBookView().setCurrentEditingChartShape(null);
        getActivity().getPopupHelper().getDataSelectionPopup().dismiss();
    }
}
