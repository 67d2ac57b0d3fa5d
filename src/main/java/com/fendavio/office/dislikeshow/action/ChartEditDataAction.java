/*
 * Shows the selected chart's data table as editable comma-separated text. On OK, the text is
 * parsed back into a new table, and the chart is redrawn with that table as the type it already
 * has. The header line starts with an empty cell and then lists the categories. Each later line is
 * a series label followed by its values. When no chart is selected, nothing happens.
 */
package com.fendavio.office.dislikeshow.action;

import android.app.AlertDialog;
import android.widget.EditText;
import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.spreadsheet.doc.ChartDataTable;

import org.apache.poi.xslf.usermodel.XSLFChart;

import java.util.Arrays;

/**
 * Edits the selected chart's data as lines of comma separated values: categories first, then a line per series.
 */
public class ChartEditDataAction extends ShapeAction {

    public ChartEditDataAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        ChartDataTable table = ChartTypeAction.table(this);
        if (table == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (String category : table.columnLabels) {
            // Each label gets a leading comma, so the header begins with an empty cell and lines
            // up with the value columns below it.
            text.append(',').append(category);
        }
        for (int r = 0; r < table.rowLabels.length; r++) {
            text.append('\n').append(table.rowLabels[r]);
            for (double value : table.values[r]) {
                text.append(',').append(value);
            }
        }
        EditText input = new EditText(getActivity());
        input.setText(text);
        new AlertDialog.Builder(getActivity()).setTitle(R.string.chart_edit_data).setView(input)
            .setPositiveButton(R.string.ok, (dialog, which) -> {
                String[] lines = input.getText().toString().trim().split("\n");
                ChartDataTable edited = new ChartDataTable();
                // Splitting with limit -1 keeps trailing empty cells, and the first cell, which
                // sits above the series labels, is dropped. For example, ",Q1,Q2" gives the
                // categories Q1 and Q2.
                edited.columnLabels = Arrays.copyOfRange(lines[0].split(",", -1), 1, lines[0].split(",", -1).length);
                edited.rowLabels = new String[lines.length - 1];
                edited.values = new double[lines.length - 1][edited.columnLabels.length];
                for (int r = 1; r < lines.length; r++) {
                    String[] cells = lines[r].split(",", -1);
                    edited.rowLabels[r - 1] = cells[0].trim();
                    // Cells that are missing or empty stay 0, and cells past the category count
                    // are ignored. Text that is not a number makes parseDouble throw.
                    for (int c = 1; c < cells.length && c <= edited.columnLabels.length; c++) {
                        edited.values[r - 1][c - 1] = cells[c].trim().isEmpty() ? 0 : Double.parseDouble(cells[c].trim());
                    }
                }
                XSLFChart chart = ChartTypeAction.frame(this).getChart();
                ChartTypeAction.plot(chart, ChartTypeAction.typeOf(chart), edited);
                changed();
            })
            .setNegativeButton(R.string.cancel, null).show();
    }
}
