/*
 * Registers an EditAction under the given id without overriding anything, so it behaves exactly as
 * EditAction does.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Resize picture.
 */
public class ResizePictureAction extends EditAction {
    public ResizePictureAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
