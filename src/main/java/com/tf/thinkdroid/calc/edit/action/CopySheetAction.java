/*
 * Asks the book to copy whichever sheet is active; where the copy goes and what it is called is up
 * to the book.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Copies the active sheet next to it.
 */
public class CopySheetAction extends EditAction {
    public CopySheetAction(CalcEditorActivity activity, int actionId, int labelId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        getActivity().getDocument().copySheet(getActivity().getDocument().getActiveSheetIndex());
    }
}
