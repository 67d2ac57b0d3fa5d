/*
 * Runnable wrapper that, when run, asks the editor to edit the shape it was given, passing true as
 * the second argument.
 */
package com.tf.thinkdroid.calc.edit;

import com.tf.drawing.IShape;

/**
 * Starts editing a shape for editShape.
 */
final class EditShapeTask implements Runnable {
    final CalcEditorActivity activity;
    final IShape shape;

    EditShapeTask(CalcEditorActivity activity, IShape shape) {
        this.activity = activity;
        this.shape = shape;
    }

    @Override
    public void run() {
        activity.editShape(shape, true);
    }
}
