package com.tf.thinkdroid.calc.edit;

import com.tf.thinkdroid.calc.edit.util.EditorUtil;

/**
 * Redraws the sheet and its tabs for scheduleRefresh.
 */
final class CalcEditorActivity$22 implements Runnable {
    final CalcEditorActivity activity;

    CalcEditorActivity$22(CalcEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EditorUtil.refresh(activity);
    }
}
