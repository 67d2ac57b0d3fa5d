/*
 * Shows or hides one axis of the selected chart; which one follows from the menu action id.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.estrong.office.document.editor.pro.R;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.thinkdroid.common.app.Extras;
import org.apache.poi.xddf.usermodel.chart.XDDFChartAxis;

/**
 * Chart axes visibility.
 */
public class ChartAxesVisibilityAction extends DrawingAction {
    public ChartAxesVisibilityAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** Shows or hides the horizontal (category) or vertical (value) axis. */
    @Override
    public void action(Extras extras) {
        // Axes list index 0 for the show-horizontal id, 1 for any other id.
        XDDFChartAxis axis = SheetDrawings.chart(getShape()).getAxes().get(getActionID() == R.id.act_axes_option_menu_show_horizontal_axis ? 0 : 1);
        // Flips the present state, so the same item run twice leaves the axis as it was.
        axis.setVisible(!axis.isVisible());
        changed();
    }
}
