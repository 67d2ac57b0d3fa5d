/*
 * Binds an action id to EditAction without adding any behavior of its own.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

import java.beans.PropertyChangeListener;

/**
 * Image menu.
 */
public class ImageMenuAction extends EditAction {
    public ImageMenuAction(CalcEditorActivity activity, int actionId, PropertyChangeListener listener) {
        super(activity, actionId);
    }
}
