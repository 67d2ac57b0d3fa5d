/*
 * Runnable that passes the activity to EditorUtil.refresh when run; the redraw work happens in
 * that call.
 */
package com.tf.thinkdroid.calc.edit;

import com.tf.thinkdroid.calc.edit.util.EditorUtil;

/**
 * Redraws the sheet and its tabs for scheduleRefresh.
 */
final class RefreshTask implements Runnable {
    final CalcEditorActivity activity;

    RefreshTask(CalcEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EditorUtil.refresh(activity);
    }
}
