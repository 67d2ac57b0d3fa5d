/*
 * Counts the book's visible sheets and deletes the active one only when at least two are visible.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.cvcalc.doc.CVBook;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Deletes the active sheet; the last visible sheet stays.
 */
public class DeleteSheetAction extends EditAction {
    public DeleteSheetAction(CalcEditorActivity activity, int actionId, int labelId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        CVBook book = getActivity().getDocument();
        int visible = 0;
        for (int i = 0; i < book.getSheetCount(); i++) {
            visible += book.getSheet(i).isHidden() ? 0 : 1;
        }
        // With 3 sheets of which 2 are hidden, visible is 1 and nothing is deleted, so the book
        // always keeps a visible sheet.
        if (visible > 1) {
            book.deleteSheet(book.getActiveSheetIndex());
        }
    }
}
