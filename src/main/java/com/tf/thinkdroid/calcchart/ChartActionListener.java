/*
 * A callback pair around chart edits: the before call gets the chart and sheet data ahead of the
 * change, and the after call gets the changed chart.
 */
package com.tf.thinkdroid.calcchart;

import com.tf.cvchart.doc.ChartModel;
import com.tf.spreadsheet.doc.SheetData;

/**
 * Hears a chart action (style, type, data, row/column) before and after it changes the chart.
 */
public interface ChartActionListener {

    void beforeChartAction(ChartModel chart, SheetData data);

    void afterChartAction(ChartModel chart);
}
