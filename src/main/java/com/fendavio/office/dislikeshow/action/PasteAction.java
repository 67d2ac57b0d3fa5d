/*
 * Chooses what to paste in a fixed order. Text editing comes first and goes to the text paste
 * action. Otherwise the type of ShowUtils.copied decides between a slide and a list of shapes, and
 * anything else pastes nothing.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.DocumentHolder;
import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.ShowUtils;
import com.fendavio.office.dislikeshow.text.TextEditorController;

import org.apache.poi.sl.usermodel.Shape;
import org.apache.poi.sl.usermodel.Slide;

import java.io.IOException;
import java.util.List;

/**
 * Pastes into the text being edited, or else what the editor copied last: a slide after the current
 * one, or shapes onto the current slide (selected once pasted).
 */
public class PasteAction extends ShowAction {

    public PasteAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        DocumentHolder holder = getEditorActivity().getPresentation();
        if (getEditorActivity().getDisplayMode().isTextEditing()) {
            getEditorActivity().getAction(R.id.show_action_edit_text_paste).action(extras);
        } else if (ShowUtils.copied instanceof Slide) {
            try {
                // The copied slide goes in after the current one. A read failure is rethrown
                // unchecked, because action declares no checked exceptions.
                holder.getDocument().pasteSlide((Slide<?, ?>) ShowUtils.copied, holder.currentIndex + 1);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // The deck is invalidated before moving, so the view shows the slide just added at
            // currentIndex + 1.
            holder.invalidate(null, true);
            holder.moveTo(holder.currentIndex + 1, false, false, false, true);
        } else if (ShowUtils.copied instanceof List) {
            // The selection is replaced by the pasted copies, and the text editor state is then
            // updated to follow it.
            holder.getSelection().clear();
            holder.getSelection().addAll(holder.getCurrentSlide().paste((List<Shape<?, ?>>) ShowUtils.copied));
            TextEditorController.update(getEditorActivity());
        }
    }
}
