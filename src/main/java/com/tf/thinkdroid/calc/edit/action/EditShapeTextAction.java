/*
 * Opens the activity's shape text editor on the selected shape, filled with the shape's text and
 * holding its textbox and rotation.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import android.view.View;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.drawing.IShape;
import com.tf.spreadsheet.doc.ShapeTextbox;
import com.tf.thinkdroid.calc.edit.view.CalcShapeEditTextView;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Edit shape text.
 */
public class EditShapeTextAction extends DrawingAction {
    public EditShapeTextAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** Shows the shape's text in the shape text editor over it; Back writes it to the shape. */
    @Override
    public void action(Extras extras) {
        IShape shape = getShape();
        CalcShapeEditTextView view = getActivity().shapeEditText;
        // The shape, document, textbox and rotation are stored on the view so it has them when the
        // edit ends.
        view.shape = shape;
        view.document = getActivity().getDocument();
        view.originalTextbox = (ShapeTextbox) shape.getClientData();
        view.originalRotation = SheetDrawings.getRotation(shape);
        view.setText(SheetDrawings.getText(shape));
        // The listener is added only after setText, and the flag is reset, so the text loaded here
        // is not counted as an edit.
        view.textModified = false;
        view.addTextChangedListener(view);
        view.setVisibility(View.VISIBLE);
        view.requestFocus();
        changed();
    }
}
