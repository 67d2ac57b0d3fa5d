/*
 * Counts the sheets that are not hidden and hides the active sheet only when more than one is
 * visible.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.cvcalc.doc.CVBook;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Hides the active sheet; the last visible sheet stays.
 */
public class HideSheetAction extends EditAction {
    public HideSheetAction(CalcEditorActivity activity, int actionId, int labelId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        CVBook book = getActivity().getDocument();
        int visible = 0;
        // With three sheets and one already hidden, the count is 2 and hiding goes ahead; with a
        // count of 1, nothing changes.
        for (int i = 0; i < book.getSheetCount(); i++) {
            visible += book.getSheet(i).isHidden() ? 0 : 1;
        }
        if (visible > 1) {
            book.setSheetHidden(book.getActiveSheetIndex(), true);
        }
    }
}
