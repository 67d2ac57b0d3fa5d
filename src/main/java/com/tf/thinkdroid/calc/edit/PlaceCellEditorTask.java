/*
 * Runnable that asks the book view for the screen rectangle of the active sheet's selected range.
 * It places the in-cell editor at that rectangle's top-left with wrap-content size and minimum
 * width and height equal to the rectangle.
 */
package com.tf.thinkdroid.calc.edit;

import android.graphics.Rect;
import android.widget.FrameLayout;

/**
 * Lays the in-cell editor over the active cell, at least as large as the cell.
 */
final class PlaceCellEditorTask implements Runnable {
    final CalcEditorActivity activity;
    final CalcEditorActivity host;

    PlaceCellEditorTask(CalcEditorActivity activity, CalcEditorActivity host) {
        this.activity = activity;
        this.host = host;
    }

    @Override
    public void run() {
        Rect cell = activity.getEditorBookView().getRangeRect(activity.getDocument().getActiveSheet().getSelection().getRange());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The margins position the editor inside the FrameLayout. For example, a rect (40, 100,
        // 140, 124) gives margins 40 and 100 and minimum sizes 100 by 24.
        params.leftMargin = cell.left;
        params.topMargin = cell.top;
        activity.cellEditText.setMinWidth(cell.width());
        activity.cellEditText.setMinHeight(cell.height());
        activity.cellEditText.setLayoutParams(params);
    }
}
