/*
 * Starts picking the selected chart's data anew on the sheet, with a popup to apply or cancel the
 * choice.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Chart edit data.
 */
public class ChartEditDataAction extends DrawingAction {
    public ChartEditDataAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** The selected chart's data is selected anew on the sheet, with the data selection popup to apply or cancel it. */
    @Override
    public void action(Extras extras) {
        // Marks the shape as the chart being edited before the popup shows;
        // CancelDataToChartAction clears it again. Nothing is signalled here because the chart has
        // not changed yet.
        getActivity().getEditorBookView().setCurrentEditingChartShape(getShape());
        getActivity().getPopupHelper().getDataSelectionPopup().show();
    }
}
