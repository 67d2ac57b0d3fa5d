/*
 * Runnable that calls requestLayout on the given shape text view, so the framework measures and
 * places it again on the next layout pass.
 */
package com.tf.thinkdroid.calc.edit;

import com.tf.thinkdroid.calc.edit.view.CalcShapeEditTextView;

/**
 * Lays the shape text editor out again over its shape.
 */
final class RelayoutShapeTextTask implements Runnable {
    final CalcEditorActivity activity;
    final CalcShapeEditTextView view;

    RelayoutShapeTextTask(CalcEditorActivity activity, CalcShapeEditTextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.requestLayout();
    }
}
