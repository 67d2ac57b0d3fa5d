package com.tf.thinkdroid.calc.edit;

/**
 * After the first view: the sheet takes the keys and the active cell is shown.
 */
final class CalcEditorActivity$24 implements Runnable {
    final CalcEditorActivity activity;
    final CalcEditorActivity host;

    CalcEditorActivity$24(CalcEditorActivity activity, CalcEditorActivity host) {
        this.activity = activity;
        this.host = host;
    }

    @Override
    public void run() {
        activity.getEditorBookView().requestFocus();
        host.refreshSelection();
    }
}
