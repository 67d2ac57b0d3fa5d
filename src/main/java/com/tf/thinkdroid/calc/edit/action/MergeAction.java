/*
 * Toggles merging on the selected ranges through CellFormatEditor.merge.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.cvcalc.doc.CellFormatEditor;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

import java.beans.PropertyChangeListener;

/**
 * Merges each selected range into one cell, or splits the merged cells in the selection.
 */
public class MergeAction extends CellFormatAction {

    public MergeAction(CalcEditorActivity activity, int actionId, PropertyChangeListener listener) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        // The flag is true, meaning merge, only when the book's merge table finds no merged cell
        // in the ranges; otherwise the call splits.
        CellFormatEditor.merge(getSheet(), getRanges(), !getSheet().getBook().mergeTable.containsMerged(getRanges()));
    }
}
