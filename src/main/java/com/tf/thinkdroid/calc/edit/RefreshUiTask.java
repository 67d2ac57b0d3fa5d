/*
 * Runnable that updates the formula bar first and then invalidates the book view so it redraws on
 * the next frame.
 */
package com.tf.thinkdroid.calc.edit;

/**
 * Brings the formula bar and the sheet up to date for refreshUi.
 */
final class RefreshUiTask implements Runnable {
    final CalcEditorActivity activity;

    RefreshUiTask(CalcEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateFormulaBar();
        activity.getEditorBookView().invalidate();
    }
}
