/*
 * Cuts shapes in shape mode. During text editing it hands the request to the text cut action.
 * Otherwise it runs the shape copy first, so the copies exist before the shapes leave the slide.
 * It then removes each selected shape from the current slide, clears the selection and updates the
 * text editor controls.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.DocumentHolder;
import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.text.TextEditorController;
import com.tf.drawing.IShape;

/**
 * Copies the selected shapes, then takes them off the slide.
 */
public class CutAction extends CopyAction {

    public CutAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        if (getEditorActivity().getDisplayMode().isTextEditing()) {
            getEditorActivity().getAction(R.id.show_action_edit_text_cut).action(extras);
            return;
        }
        super.action(extras);
        DocumentHolder holder = getEditorActivity().getPresentation();
        for (IShape shape : holder.getSelection()) {
            holder.getCurrentSlide().remove(shape);
        }
        holder.getSelection().clear();
        TextEditorController.update(getEditorActivity());
    }
}
