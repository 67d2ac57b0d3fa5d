package com.tf.thinkdroid.calc.edit;

/**
 * Brings the formula bar and the sheet up to date for refreshUi.
 */
final class CalcEditorActivity$30 implements Runnable {
    final CalcEditorActivity activity;

    CalcEditorActivity$30(CalcEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateFormulaBar();
        activity.getEditorBookView().invalidate();
    }
}
