/*
 * Lays out one button per given chart type in a grid with the given column count. A click passes
 * the type to the host's performChartAction under the action id given at construction.
 */
package com.tf.thinkdroid.calcchart.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.GridLayout;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.calcchart.ChartHost;

/**
 * A grid of chart-type choices in a popup page (the chart-type chooser): choosing one asks the
 * host for the action with the type in the "chart_type_chooser" extra.
 */
public class ChartTypeGrid extends GridLayout {

    public ChartTypeGrid(Context context, byte[] types, int columns, int actionId) {
        super(context);
        setColumnCount(columns);
        String[] names = context.getResources().getStringArray(R.array.chart_types);
        for (byte type : types) {
            Button button = new Button(context);
            // The type byte is used as an index into R.array.chart_types, so every type must be
            // below that array's length.
            button.setText(names[type]);
            Intent choice = new Intent().putExtra(com.tf.thinkdroid.calcchart.ChartActions.EXTRA_CHART_TYPE, type);
            // The context is cast when the button is clicked, so it must be a ChartHost by then.
            button.setOnClickListener(v -> ((ChartHost) getContext()).performChartAction(actionId, choice));
            addView(button);
        }
    }
}
