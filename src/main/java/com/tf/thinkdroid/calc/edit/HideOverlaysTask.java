/*
 * Runnable that walks the children of the activity's overlay layout and makes every child
 * INVISIBLE except the cell and shape editors.
 */
package com.tf.thinkdroid.calc.edit;

import android.view.View;

/**
 * Hides what lies over the sheet other than the editors.
 */
final class HideOverlaysTask implements Runnable {
    final CalcEditorActivity activity;
    final CalcEditorActivity host;

    HideOverlaysTask(CalcEditorActivity activity, CalcEditorActivity host) {
        this.activity = activity;
        this.host = host;
    }

    @Override
    public void run() {
        for (int i = 0; i < activity.overlayLayout.getChildCount(); i++) {
            View child = activity.overlayLayout.getChildAt(i);
            if (child != activity.cellEditText && child != activity.shapeEditText) {
                // INVISIBLE keeps each child's layout space. Nothing here shows them again or
                // changes the two editors.
                child.setVisibility(View.INVISIBLE);
            }
        }
    }
}
