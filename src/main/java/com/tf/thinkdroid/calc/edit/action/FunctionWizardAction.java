/*
 * Shows a dialog listing, in sorted order, the function names that POI's FunctionEval reports as
 * supported. Picking one writes "NAME(" into the formula bar over the current selection, with "="
 * in front when the bar is empty. It then runs the function-info action so the argument counts
 * appear.
 */
package com.tf.thinkdroid.calc.edit.action;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.calc.edit.CalcEditText;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

import org.apache.poi.ss.formula.eval.FunctionEval;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the functions the engine computes; the one chosen is put at the caret, as "NAME(", starting a formula
 * when the input is empty, and what the function takes is told.
 */
public class FunctionWizardAction extends EditAction {

    public FunctionWizardAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        // The list is sorted once, and the click's position indexes this same list, so the order
        // shown and the name picked always agree.
        final List<String> names = new ArrayList<>(FunctionEval.getSupportedFunctionNames());
        Collections.sort(names);
        new AlertDialog.Builder(getActivity()).setTitle(R.string.calc_function_wizard)
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CalcEditText editText = getActivity().getFormulaEditText();
                        editText.requestFocus();
                        Editable text = editText.getText();
                        // A caret of -1 counts as 0, and an end below the caret is raised to the
                        // caret, which turns a reversed or missing end into a plain insertion.
                        int caret = Math.max(0, editText.getSelectionStart());
                        // With an empty bar and SUM chosen this gives "=SUM("; with "=A1+" and the
                        // caret at the end it gives "SUM(", so the bar reads "=A1+SUM(".
                        String insert = (text.length() == 0 ? "=" : "") + names.get(which) + "(";
                        text.replace(caret, Math.max(caret, editText.getSelectionEnd()), insert);
                        // This runs after the replace, so the info action reads text that already
                        // holds the new open call.
                        getActivity().executeAction(R.id.calc_act_handle_function_info, null);
                    }
                }).show();
    }
}
