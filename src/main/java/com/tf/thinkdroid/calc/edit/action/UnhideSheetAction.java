/*
 * Collects the workbook's hidden sheets and shows their names in a list dialog. Picking one
 * unhides that sheet and makes it the active sheet. Nothing is shown when no sheet is hidden.
 */
package com.tf.thinkdroid.calc.edit.action;

import android.app.AlertDialog;
import android.content.DialogInterface;
import java.util.ArrayList;
import java.util.List;

import com.estrong.office.document.editor.pro.R;
import com.tf.cvcalc.doc.CVBook;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Lists the hidden sheets; the one picked is shown and made active.
 */
public class UnhideSheetAction extends EditAction {
    public UnhideSheetAction(CalcEditorActivity activity, int actionId, int labelId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        final CVBook book = getActivity().getDocument();
        // hidden and names are filled in step, so the dialog's item position maps straight back to
        // a sheet index; e.g. with sheets 1 and 3 hidden, item 1 means sheet 3.
        final List<Integer> hidden = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < book.getSheetCount(); i++) {
            if (book.getSheet(i).isHidden()) {
                hidden.add(i);
                names.add(book.getSheet(i).getName());
            }
        }
        // With no hidden sheet the action ends quietly, without opening an empty dialog.
        if (hidden.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(getActivity()).setTitle(R.string.calc_unhide)
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The sheet is unhidden before it is made active, so a hidden sheet never
                        // becomes the active one.
                        book.setSheetHidden(hidden.get(which), false);
                        book.setActiveSheet(hidden.get(which));
                    }
                }).show();
    }
}
