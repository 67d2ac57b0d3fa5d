/*
 * Works on .pptx shows only; binary shows are left unchanged. It creates a slide on the current
 * slide's layout, imports the current slide's content into it and moves it to just after the
 * current slide. slidesChanged is then called with the new slide's index.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFSlide;

/**
 * Puts a copy of the current .pptx slide after it.
 */
public class DuplicateSlideAction extends ShapeAction {

    public DuplicateSlideAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        SlideShow<?, ?> show = slide().getDocument().getShow();
        if (show instanceof XMLSlideShow) {
            // The cast goes through Object because the declared type of getSheet cannot be cast to
            // XSLFSlide directly.
            XSLFSlide current = (XSLFSlide) (Object) slide().getSheet();
            XSLFSlide copy = ((XMLSlideShow) show).createSlide(current.getSlideLayout());
            copy.importContent(current);
            ((XMLSlideShow) show).setSlideOrder(copy, holder().currentIndex + 1);
            slidesChanged(holder().currentIndex + 1);
        }
    }
}
