/*
 * Static actions that change the host activity's active chart: its style, its type, its data
 * table, and a row/column swap. Each one finds the chart through the activity, which is cast to
 * ChartHost. It checks its input and returns quietly when something is missing. Otherwise it
 * changes the chart between the listener's before and after calls, passing a new empty SheetData.
 * Editing data takes two rounds: the first opens a dialog, and that dialog's OK hands the edited
 * table to the host as an intent holding labels and a flat array of values.
 */
package com.tf.thinkdroid.calcchart;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.tf.cvcalc.doc.CVChartModel;
import com.tf.cvchart.doc.ChartModel;
import com.tf.spreadsheet.doc.ChartDataTable;
import com.tf.spreadsheet.doc.SheetData;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.Extras;

/**
 * The chart actions on the host's selected chart. Each reports to the listener before and after
 * the chart changes; a chooser's choice comes in the extras' intent.
 */
public final class ChartActions {
    /** The chart-type chooser's choice (a type byte). */
    public static final String EXTRA_CHART_TYPE = "chart_type_chooser";
    /** The chart-style chooser's choice (a style from 1). */
    public static final String EXTRA_CHART_STYLE = "chart_style";
    /** The edited table: category names, series names, and the values row by row. */
    public static final String EXTRA_ROWS = "chart_rows";
    /**
     * Series names; their count is the length of each row of values.
     */
    public static final String EXTRA_COLUMNS = "chart_columns";
    /**
     * All the values in one array, row after row, so its length is rows times columns.
     */
    public static final String EXTRA_VALUES = "chart_values";

    /**
     * Only static actions; no instances.
     */
    private ChartActions() {
    }

    /** Chart style: applies the chosen style. */
    public static void applyStyle(Activity activity, Extras extras, ChartActionListener listener) {
        Intent choice = TFAction.getExtraIntent(extras);
        ChartModel chart = ((ChartHost) activity).getActiveChart();
        // Nothing happens without a chart, a choice, and the style extra in that choice, so the
        // default 0 is never used.
        if (chart != null && choice != null && choice.hasExtra(EXTRA_CHART_STYLE)) {
            listener.beforeChartAction(chart, new SheetData());
            chart.style = choice.getIntExtra(EXTRA_CHART_STYLE, 0);
            listener.afterChartAction(chart);
        }
    }

    /** Chart type: applies the chosen type. */
    public static void applyType(Activity activity, Extras extras, ChartActionListener listener) {
        Intent choice = TFAction.getExtraIntent(extras);
        ChartModel chart = ((ChartHost) activity).getActiveChart();
        if (chart != null && choice != null && choice.hasExtra(EXTRA_CHART_TYPE)) {
            listener.beforeChartAction(chart, new SheetData());
            // The current type is the fallback, though hasExtra has already ensured a value.
            chart.type = choice.getByteExtra(EXTRA_CHART_TYPE, chart.type);
            listener.afterChartAction(chart);
        }
    }

    /**
     * Chart data (actionId 8888229): without a result in the extras, opens the data editor, a
     * table of the chart'TFAction categories, series and values; with an OK result, applies its table.
     */
    public static void editData(Activity activity, Extras extras, int actionId, ChartActionListener listener) {
        ChartModel chart = ((ChartHost) activity).getActiveChart();
        Intent result = TFAction.getExtraIntent(extras);
        // Only a CVChartModel with a data table can be edited; any other chart is ignored.
        if (!(chart instanceof CVChartModel) || ((CVChartModel) chart).data == null) {
            return;
        }
        // No result in the extras means the first round: show the editor and wait.
        if (result == null) {
            showDataEditor(activity, ((CVChartModel) chart).data);
            return;
        }
        // Cancel or any other non-OK result leaves the chart as it is.
        if (TFAction.getExtraResultCode(extras) != Activity.RESULT_OK) {
            return;
        }
        ChartDataTable data = new ChartDataTable();
        data.rowLabels = result.getStringArrayExtra(EXTRA_ROWS);
        data.columnLabels = result.getStringArrayExtra(EXTRA_COLUMNS);
        double[] values = result.getDoubleArrayExtra(EXTRA_VALUES);
        // Values arrive flat and row by row: with 3 series, row 1 starts at index 3, so entry 4 is
        // row 1, column 1.
        data.values = new double[data.rowLabels.length][data.columnLabels.length];
        for (int row = 0; row < data.rowLabels.length; row++) {
            System.arraycopy(values, row * data.columnLabels.length, data.values[row], 0, data.columnLabels.length);
        }
        // The new table is fully built before the listener is told, so the before call comes just
        // ahead of the swap.
        listener.beforeChartAction(chart, new SheetData());
        ((CVChartModel) chart).data = data;
        listener.afterChartAction(chart);
    }

    /** Switches the selected chart's rows and columns. */
    public static void switchRowColumn(Activity activity, ChartActionListener listener) {
        ChartModel chart = ((ChartHost) activity).getActiveChart();
        if (!(chart instanceof CVChartModel) || ((CVChartModel) chart).data == null) {
            return;
        }
        ChartDataTable old = ((CVChartModel) chart).data;
        ChartDataTable data = new ChartDataTable();
        // The label arrays are shared with the old table, not copied; rows and columns simply
        // trade places.
        data.rowLabels = old.columnLabels;
        data.columnLabels = old.rowLabels;
        // The grid is transposed: a 2 by 3 table becomes 3 by 2, and old[1][2] lands at [2][1].
        data.values = new double[old.columnLabels.length][old.rowLabels.length];
        for (int row = 0; row < old.rowLabels.length; row++) {
            for (int column = 0; column < old.columnLabels.length; column++) {
                data.values[column][row] = old.values[row][column];
            }
        }
        listener.beforeChartAction(chart, new SheetData());
        ((CVChartModel) chart).data = data;
        listener.afterChartAction(chart);
    }

    /** The first row holds the series names, the first column the category names; OK hands the table to the host. */
    private static void showDataEditor(Activity activity, ChartDataTable data) {
        // The grid is one cell larger each way: row 0 holds series names, column 0 holds category
        // names, and the corner is an empty cell.
        int rows = data.rowLabels.length;
        int columns = data.columnLabels.length;
        EditText[][] cells = new EditText[rows + 1][columns + 1];
        TableLayout table = new TableLayout(activity);
        for (int row = 0; row <= rows; row++) {
            TableRow line = new TableRow(activity);
            for (int column = 0; column <= columns; column++) {
                EditText cell = new EditText(activity);
                cell.setText(row == 0 ? (column == 0 ? "" : data.columnLabels[column - 1])
                        : column == 0 ? data.rowLabels[row - 1] : String.valueOf(data.values[row - 1][column - 1]));
                // Only the top-left corner is disabled; every label and value stays editable.
                cell.setEnabled(row > 0 || column > 0);
                cells[row][column] = cell;
                line.addView(cell);
            }
            table.addView(line);
        }
        // Horizontal scrolling keeps wide tables reachable inside the dialog.
        HorizontalScrollView scroll = new HorizontalScrollView(activity);
        scroll.addView(table);
        new AlertDialog.Builder(activity)
                .setTitle(com.estrong.office.document.editor.pro.R.string.chart_edit_data)
                .setView(scroll)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // On OK, the grid is read back into the same shape the editData intent
                    // carries; cancel does nothing.
                    String[] rowLabels = new String[rows];
                    String[] columnLabels = new String[columns];
                    double[] values = new double[rows * columns];
                    for (int row = 0; row <= rows; row++) {
                        for (int column = 0; column <= columns; column++) {
                            // Text is trimmed, so spaces around labels and numbers are dropped.
                            String text = cells[row][column].getText().toString().trim();
                            // The corner, row 0 column 0, matches no branch and is skipped.
                            if (row == 0 && column > 0) {
                                columnLabels[column - 1] = text;
                            } else if (row > 0 && column == 0) {
                                rowLabels[row - 1] = text;
                            } else if (row > 0) {
                                // With 4 series, grid row 2 column 3 goes to index (2-1)*4+3-1 =
                                // 6.
                                values[(row - 1) * columns + column - 1] = parse(text);
                            }
                        }
                    }
                    ((ChartHost) activity).onChartDataEdited(Activity.RESULT_OK, new Intent()
                            .putExtra(EXTRA_ROWS, rowLabels).putExtra(EXTRA_COLUMNS, columnLabels).putExtra(EXTRA_VALUES, values));
                })
                .show();
    }

    /** A value the user typed; what is no number counts 0. */
    private static double parse(String text) {
        try {
            // An empty or non-numeric cell throws and becomes 0, while text such as NaN or 1e3
            // parses as a number.
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
