/*
 * Opens the inherited colour chooser and, once a colour is picked, sets it as the line colour of
 * every selected simple shape.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.apache.poi.sl.usermodel.SimpleShape;

/**
 * Gives the selected shapes' lines the colour picked from the list.
 */
public class FormatShapeLineColorAction extends ShapeAction {

    public FormatShapeLineColorAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        chooseColor(R.string.show_label_line_color, color -> {
            for (SimpleShape<?, ?> shape : simple()) {
                // Goes through the inherited setLineColor, the same helper the image-style and
                // autoshape actions use.
                setLineColor(shape, color);
            }
            // Reported once for all the shapes changed in the loop.
            changed();
        });
    }
}
