/*
 * Runnable that gives focus to the editor's book view and then has host refresh its selection. The
 * activity and host may be different instances.
 */
package com.tf.thinkdroid.calc.edit;

/**
 * After the first view: the sheet takes the keys and the active cell is shown.
 */
final class FocusSheetTask implements Runnable {
    final CalcEditorActivity activity;
    final CalcEditorActivity host;

    FocusSheetTask(CalcEditorActivity activity, CalcEditorActivity host) {
        this.activity = activity;
        this.host = host;
    }

    @Override
    public void run() {
        activity.getEditorBookView().requestFocus();
        host.refreshSelection();
    }
}
