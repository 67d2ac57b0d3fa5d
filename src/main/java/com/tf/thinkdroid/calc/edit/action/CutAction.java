/*
 * Same as CopyAction, but with mode 1 it sends a "cut" event.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Cut: a copy whose paste moves the cells.
 */
public class CutAction extends CopyAction {
    public CutAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
        mode = 1;
    }
}
