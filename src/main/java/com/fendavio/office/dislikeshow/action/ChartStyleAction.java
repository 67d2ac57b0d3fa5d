/*
 * Asks for a style from a list, then gives every series of the selected chart a solid fill taken
 * from that style's row of PALETTES. Series are counted across all plots of the chart, and the
 * colours repeat once a palette runs out. When the selection holds no chart, nothing changes.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.apache.poi.xddf.usermodel.PresetColor;
import org.apache.poi.xddf.usermodel.XDDFColor;
import org.apache.poi.xddf.usermodel.XDDFShapeProperties;
import org.apache.poi.xddf.usermodel.XDDFSolidFillProperties;
import org.apache.poi.xddf.usermodel.chart.XDDFChartData;
import org.apache.poi.xslf.usermodel.XSLFGraphicFrame;

/**
 * Colours the selected chart's series with the palette picked from the list.
 */
public class ChartStyleAction extends ShapeAction {
    /** The series colours of each style, as show_chart_style_entries names them. */
    private static final PresetColor[][] PALETTES = {{PresetColor.ROYAL_BLUE, PresetColor.DARK_ORANGE, PresetColor.GRAY},
        {PresetColor.DARK_GREEN, PresetColor.LIME_GREEN, PresetColor.OLIVE}, {PresetColor.DARK_GRAY, PresetColor.SILVER, PresetColor.BLACK}};

    public ChartStyleAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        choose(R.string.chart_style, getActivity().getResources().getStringArray(R.array.show_chart_style_entries), which -> {
            XSLFGraphicFrame frame = ChartTypeAction.frame(this);
            if (frame == null) {
                return;
            }
            // index runs across every plot, not per plot. With three colours, series 0 to 4 take
            // colours 0, 1, 2, 0, 1.
            int index = 0;
            for (XDDFChartData data : frame.getChart().getChartSeries()) {
                for (int s = 0; s < data.getSeriesCount(); s++) {
                    XDDFShapeProperties properties = new XDDFShapeProperties();
                    properties.setFillProperties(new XDDFSolidFillProperties(XDDFColor.from(PALETTES[which][index++ % PALETTES[which].length])));
                    data.getSeries(s).setShapeProperties(properties);
                }
            }
            changed();
        });
    }
}
