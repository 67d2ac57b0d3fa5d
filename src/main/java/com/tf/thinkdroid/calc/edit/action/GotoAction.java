/*
 * Opens a dialog with one text field. On OK the text is trimmed, upper-cased and parsed as a POI
 * CellReference, and the row and column go to select. Text that fails to parse, or that gives a
 * negative row or column, shows the hint as a message instead. Cancel does nothing.
 */
package com.tf.thinkdroid.calc.edit.action;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

import org.apache.poi.ss.util.CellReference;

/**
 * Asks for a cell, such as B12, and makes it the active cell.
 */
public class GotoAction extends EditAction {

    public GotoAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        final EditText input = new EditText(getActivity());
        input.setHint(R.string.calc_goto_hint);
        new AlertDialog.Builder(getActivity()).setTitle(R.string.calc_goto).setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Upper-casing lets "b12" work; "B12" gives row 11 and column 1,
                            // because CellReference counts from zero.
                            CellReference cell = new CellReference(input.getText().toString().trim().toUpperCase());
                            if (cell.getRow() < 0 || cell.getCol() < 0) {
                                // A negative part is thrown as an error so that it reaches the
                                // same message as text that cannot be parsed.
                                throw new IllegalArgumentException();
                            }
                            select(cell.getRow(), cell.getCol());
                        } catch (IllegalArgumentException e) {
                            // The hint is used as the error message, so it shows the expected form
                            // again.
                            getActivity().showMessage(getActivity().getString(R.string.calc_goto_hint), false);
                        }
                    }
                }).show();
    }
}
