/*
 * Recolours every series of the selected chart from one style's palette, giving each series the
 * same solid fill and line colour, then signals the change.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.cvchart.doc.ChartModel;
import com.tf.thinkdroid.common.app.Extras;
import org.apache.poi.xddf.usermodel.XDDFColor;
import org.apache.poi.xddf.usermodel.XDDFLineProperties;
import org.apache.poi.xddf.usermodel.XDDFSolidFillProperties;
import org.apache.poi.xddf.usermodel.chart.XDDFChartData;

/**
 * Chart style.
 */
public class ChartStyleAction extends DrawingAction {
    public ChartStyleAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** Colours the chart's series in turn with the chosen style's colours (a style from 1, as ChartModel.STYLE_COLORS). */
    @Override
    public void action(Extras extras) {
        // The selected style starts at 1, so style 1 reads STYLE_COLORS[0].
        int[] colors = ChartModel.STYLE_COLORS[(Integer) getExtraSelected(extras) - 1];
        // One counter runs across all chart data groups, so the series carry on through the
        // palette instead of starting over in each group.
        int i = 0;
        for (XDDFChartData data : SheetDrawings.chart(getShape()).getChartSeries()) {
            for (int s = 0; s < data.getSeriesCount(); s++) {
                // Wraps with modulo, so with 4 colours the fifth series takes the first colour
                // again.
                int rgb = colors[i++ % colors.length];
                // Splits 0xRRGGBB into three bytes, and each cast keeps the low 8 bits; 0x3366CC
                // gives 0x33, 0x66 and 0xCC.
                XDDFSolidFillProperties fill = new XDDFSolidFillProperties(XDDFColor.from(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb}));
                data.getSeries(s).setFillProperties(fill);
                // The line gets the same solid fill, so series drawn as lines show the colour too.
                data.getSeries(s).setLineProperties(new XDDFLineProperties(fill));
            }
        }
        changed();
    }
}
