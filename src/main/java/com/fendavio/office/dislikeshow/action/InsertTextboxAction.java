/*
 * Creates a text box on the current slide in the rectangle placeFor gives, sets its text to empty
 * and passes it to inserted.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.apache.poi.sl.usermodel.TextBox;


/**
 * Puts an empty text box in the middle of the slide and selects it.
 */
public class InsertTextboxAction extends ShapeAction {

    public InsertTextboxAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        TextBox<?, ?> box = slide().getSheet().createTextBox();
        box.setAnchor(placeFor(slide()));
        box.setText("");
        inserted(box);
    }
}
