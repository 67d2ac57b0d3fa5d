/*
 * Builds a checklist dialog of the book's sheet names. A shared shown array holds each box's
 * state: ticking updates the array, and OK applies it to the book in two passes. If every box is
 * cleared, OK changes nothing, so the book keeps the sheets it showed before.
 */
package com.tf.thinkdroid.calc.edit.action;

import android.app.AlertDialog;

import com.estrong.office.document.editor.pro.R;
import com.tf.cvcalc.doc.CVBook;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Lists the sheets, the shown ones checked; OK hides the unchecked and shows the checked. One sheet stays shown.
 */
public class SheetHideUnhideAction extends EditAction {
    public SheetHideUnhideAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        final CVBook book = getActivity().getDocument();
        String[] names = new String[book.getSheetCount()];
        // Seeded from each sheet's hidden flag and then edited in place by the dialog's listener;
        // both lambdas capture it.
        final boolean[] shown = new boolean[names.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = book.getSheet(i).getName();
            shown[i] = !book.getSheet(i).isHidden();
        }
        new AlertDialog.Builder(getActivity()).setTitle(R.string.calc_sheethide)
                .setMultiChoiceItems(names, shown, (dialog, which, checked) -> shown[which] = checked)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // any stays false when every box is cleared; the loop condition below then
                    // skips both passes.
                    boolean any = false;
                    for (boolean each : shown) {
                        any |= each;
                    }
                    // the checked are shown first, so a sheet is shown while the others hide
                    for (int pass = 0; any && pass < 2; pass++) {
                        for (int i = 0; i < shown.length; i++) {
                            // Pass 0 touches only checked sheets and pass 1 only unchecked ones.
                            // The second test skips sheets already in the wanted state; for
                            // example, a checked sheet that is hidden gets setSheetHidden(i,
                            // false) in pass 0.
                            if (shown[i] == (pass == 0) && book.getSheet(i).isHidden() == shown[i]) {
                                book.setSheetHidden(i, !shown[i]);
                            }
                        }
                    }
                }).show();
    }
}
