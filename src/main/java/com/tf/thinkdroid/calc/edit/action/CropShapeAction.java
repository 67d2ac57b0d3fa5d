package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Crop shape.
 */
public class CropShapeAction extends EditAction {

    /** Ends cropping, keeping the crop. */
    public void finishCrop() {
    }

    /** Ends cropping, dropping the crop. */
    public void cancelCrop() {
    }

    /** Marks the crop button selected. */
    public void select() {
    }

    public CropShapeAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
