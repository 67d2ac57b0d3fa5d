/*
 * Opens the list of picture styles; the picked index chooses a frame colour from FRAMES and a line
 * width of twice the index.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.apache.poi.sl.usermodel.SimpleShape;

import java.awt.Color;

/**
 * Frames the selected pictures with the picture style picked from the list.
 */
public class FormatShapeImageStyleAction extends ShapeAction {
    /**
     * Indexed by the picked entry, so show_image_style_entries must not list more entries than
     * this array has; slot 0 is never read as a colour.
     */
    private static final int[] FRAMES = {0, 0x000000, 0xffffff, 0x808080, 0x002060};

    public FormatShapeImageStyleAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        choose(R.string.show_label_image_style, getActivity().getResources().getStringArray(R.array.show_image_style_entries), which -> {
            for (SimpleShape<?, ?> shape : simple()) {
                // Index 0 passes null, so the first entry gives no frame colour.
                setLineColor(shape, which == 0 ? null : new Color(FRAMES[which]));
                // The width grows with the index: entry 0 gives 0, entry 2 gives 4, entry 4 gives
                // 8.
                shape.setStrokeStyle((double) (which * 2));
            }
            changed();
        });
    }
}
