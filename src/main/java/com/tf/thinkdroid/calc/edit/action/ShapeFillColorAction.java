package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Shape fill color.
 */
public class ShapeFillColorAction extends EditAction {
    public ShapeFillColorAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
