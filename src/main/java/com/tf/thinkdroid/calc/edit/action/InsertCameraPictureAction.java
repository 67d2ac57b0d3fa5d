package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Insert camera picture.
 */
public class InsertCameraPictureAction extends EditAction {
    public InsertCameraPictureAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
