/*
 * Opens the inherited colour chooser and, once a colour is picked, sets it as the fill of every
 * selected simple shape.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.apache.poi.sl.usermodel.SimpleShape;

/**
 * Fills the selected shapes with the colour picked from the list.
 */
public class FormatShapeFillColorAction extends ShapeAction {

    public FormatShapeFillColorAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        // The callback runs only after a pick, so no shape is touched until the user chooses.
        chooseColor(R.string.show_label_fill_color, color -> {
            for (SimpleShape<?, ?> shape : simple()) {
                shape.setFillColor(color);
            }
            // Reported once for all the shapes filled in the loop.
            changed();
        });
    }
}
