/*
 * Runnable that asks the InputMethodManager to show the soft keyboard for the activity's cell
 * editor with no flags. The request takes effect only while that view holds focus.
 */
package com.tf.thinkdroid.calc.edit;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Opens the keyboard on the in-cell editor once its panel is gone.
 */
final class ShowKeyboardTask implements Runnable {
    final CalcEditorActivity activity;

    ShowKeyboardTask(CalcEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.cellEditText, 0);
    }
}
