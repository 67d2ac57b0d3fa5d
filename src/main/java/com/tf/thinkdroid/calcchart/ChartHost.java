package com.tf.thinkdroid.calcchart;

import android.content.Intent;

import com.tf.cvchart.doc.ChartModel;

/**
 * An activity whose document holds charts: it names the chart the chart actions work on and
 * carries out the actions the chart choosers and editors ask for.
 */
public interface ChartHost {

    /** The selected chart, or null. */
    ChartModel getActiveChart();

    /** Carries out a chart action; extras is the chooser's choice, or null. */
    void performChartAction(int actionId, Intent extras);

    /** The chart data editor came back with resultCode and the edited table in data. */
    void onChartDataEdited(int resultCode, Intent data);
}
