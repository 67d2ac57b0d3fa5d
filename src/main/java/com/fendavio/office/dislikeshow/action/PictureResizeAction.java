/*
 * Scales the anchors of the selected placeable shapes about their centres by a percentage picked
 * from a list.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.apache.poi.sl.usermodel.PlaceableShape;

import java.awt.geom.Rectangle2D;

/**
 * Resizes the selected shapes about their middles by the amount picked from the list.
 */
public class PictureResizeAction extends ShapeAction {
    private static final String[] SIZES = {"50%", "75%", "125%", "150%", "200%"};

    public PictureResizeAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        choose(R.string.resize, SIZES, which -> {
            // For example, "125%" gives 1.25: a 100 by 40 frame at (0, 0) becomes 125 by 50 at
            // (-12.5, -5) and keeps its centre at (50, 20).
            double scale = Integer.parseInt(SIZES[which].replace("%", "")) / 100.0;
            for (PlaceableShape<?, ?> shape : placeable()) {
                Rectangle2D r = shape.getAnchor();
                shape.setAnchor(new Rectangle2D.Double(r.getCenterX() - r.getWidth() * scale / 2, r.getCenterY() - r.getHeight() * scale / 2,
                    r.getWidth() * scale, r.getHeight() * scale));
            }
            changed();
        });
    }
}
