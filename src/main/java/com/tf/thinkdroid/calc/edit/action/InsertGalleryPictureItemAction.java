/*
 * Binds an action id to EditAction without adding any behavior of its own.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Insert gallery picture item.
 */
public class InsertGalleryPictureItemAction extends EditAction {
    public InsertGalleryPictureItemAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }
}
