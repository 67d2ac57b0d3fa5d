/*
 * Removes the current slide from the underlying show, using the removal method of the .pptx show
 * or of the binary show, and then calls slidesChanged with the removed index. A show with a single
 * slide is left untouched, so this action never empties a deck.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.xslf.usermodel.XMLSlideShow;

/**
 * Deletes the current slide, unless it is the only one.
 */
public class DeleteSlideAction extends ShapeAction {

    public DeleteSlideAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        SlideShow<?, ?> show = slide().getDocument().getShow();
        int index = holder().currentIndex;
        if (show.getSlides().size() < 2) {
            return;
        }
        if (show instanceof XMLSlideShow) {
            ((XMLSlideShow) show).removeSlide(index);
        } else {
            ((HSLFSlideShow) show).removeSlide(index);
        }
        slidesChanged(index);
    }
}
