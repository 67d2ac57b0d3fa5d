/*
 * Copies the current slide through the parent action. When the deck has more than one slide, it
 * then removes that slide and refreshes the view. A single remaining slide is copied but kept.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.DocumentHolder;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * Copies the current slide, then takes it out of the deck; the last slide stays.
 */
public class CutSlideAction extends CopySlideAction {

    public CutSlideAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        super.action(extras);
        DocumentHolder holder = getEditorActivity().getPresentation();
        int index = holder.currentIndex;
        if (holder.getState().session.getSlideCount() > 1) {
            holder.getDocument().removeSlide(index);
            // The index stays where it was unless the removed slide was the last one. Removing
            // slide 4 of 4, at index 3, leaves index 2.
            holder.currentIndex = Math.min(index, holder.getState().session.getSlideCount() - 1);
            holder.invalidate(null, true);
            holder.getDocHelper().fireDocumentChanged(2, holder.currentIndex);
        }
    }
}
