package com.tf.thinkdroid.calcchart;

import com.tf.cvchart.doc.h;
import com.tf.spreadsheet.doc.i;

/**
 * Hears a chart action (style, type, data, row/column) before and after it changes the chart.
 */
public interface d {

    void beforeChartAction(h chart, i data);

    void afterChartAction(h chart);
}
