/*
 * Deletes shapes. The direct-drawing delete-all id is handed to the direct-drawing insert action.
 * Any other id removes each selected shape from its container and then passes an empty list to
 * changed, which leaves nothing selected.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.apache.poi.sl.usermodel.Shape;
import org.apache.poi.sl.usermodel.ShapeContainer;

import java.util.ArrayList;

/**
 * Deletes the selected shapes; as delete-all of direct drawing, the shapes drawn.
 */
public class DeleteShapeAction extends ShapeAction {

    public DeleteShapeAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        if (getActionID() == R.id.show_action_edit_directdraw_delete_all) {
            ((InsertShapeDirectDrawAction) getActivity().getAction(R.id.show_action_insert_shape_with_direct_drawing)).deleteAll();
            return;
        }
        for (Shape<?, ?> shape : selected()) {
            remove(shape);
        }
        changed(new ArrayList<>());
    }

    /**
     * The raw cast lets one removeShape call serve whatever container the shape has, since its
     * generic types are unknown here.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void remove(Shape<?, ?> shape) {
        // a shape read from a .ppt slide has no parent: the slide holds it
        ((ShapeContainer) (shape.getParent() != null ? shape.getParent() : shape.getSheet())).removeShape(shape);
    }
}
