/*
 * Lets the user crop the selected picture with a frame laid over the sheet. The first action call
 * places a CropView covering the picture; the next call, or finishCrop, turns the frame into crop
 * fractions and new bounds. cancelCrop removes the view either way, and the view field being
 * non-null is what marks a crop in progress.
 */
package com.tf.thinkdroid.calc.edit.action;

import android.graphics.Rect;
import android.view.ViewGroup;

import com.estrong.office.document.editor.pro.R;
import com.tf.cvcalc.doc.CVBounds;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.drawing.IShape;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;
import com.tf.thinkdroid.drawing.view.crop.CropView;

import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;

/**
 * Crop shape.
 */
public class CropShapeAction extends DrawingAction {
    /**
     * view is non-null only while a crop is shown; shape and picture are the target and its
     * view-pixel rectangle as they were when the crop began.
     */
    private CropView view;
    private IShape shape;
    private Rectangle picture;

    /** Ends cropping, keeping the crop. */
    public void finishCrop() {
        // Each side's fraction is the part of the picture cut off on that side; with picture x 100
        // and width 200, a frame from 150 to 250 gives 0.25 off the left and 0.25 off the right.
        Rect f = view.frame;
        double w = picture.width, h = picture.height;
        // Along with the fractions, the frame rectangle is converted to model bounds and given as
        // the picture's new place.
        SheetDrawings.crop(getSheet(), shape, (f.left - picture.x) / w, (f.top - picture.y) / h, (picture.x + w - f.right) / w, (picture.y + h - f.bottom) / h,
                getActivity().getEditorBookView().toModelBounds(new Rectangle(f.left, f.top, f.width(), f.height())));
        // The view is removed only after its frame has been read above.
        cancelCrop();
        changed();
    }

    /** Ends cropping, dropping the crop. */
    public void cancelCrop() {
        getActivity().getOverlayerLayout().removeView(view);
        // The overlay event goes from true to false here, the opposite of the one sent when the
        // crop began.
        getActivity().propertyChange(new PropertyChangeEvent(view, "viewAppendSheetOverlayer", true, false));
        // Clearing view makes the next action call start a new crop instead of finishing.
        view = null;
    }

    /** Marks the crop button selected. */
    public void select() {
    }

    public CropShapeAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** Lays the crop frame over the selected picture; while it is shown, ends cropping keeping the crop. */
    @Override
    public void action(Extras extras) {
        // A second call while the frame is shown applies the crop instead of opening another
        // frame.
        if (view != null) {
            finishCrop();
            return;
        }
        shape = getShape();
        // The shape's bounds must be CVBounds for the cast to hold.
        picture = getActivity().getEditorBookView().toViewRect((CVBounds) shape.getBounds());
        view = new CropView(getActivity());
        view.setId(R.id.calc_ui_cropview);
        // The frame starts over the whole picture, so finishing without a drag gives all four
        // fractions as 0.
        view.frame.set(picture.x, picture.y, picture.x + picture.width, picture.y + picture.height);
        getActivity().propertyChange(new PropertyChangeEvent(view, "viewAppendSheetOverlayer", false, true));
        getActivity().getOverlayerLayout().addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
