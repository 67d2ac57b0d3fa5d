package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Insert gallery picture.
 */
public class InsertGalleryPictureAction extends EditAction {
    public InsertGalleryPictureAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
