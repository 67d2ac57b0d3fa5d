/*
 * Creates a slide and moves it right after the current one, then reports its index to
 * slidesChanged. A .pptx deck reuses the current slide's layout and blanks its text shapes, while
 * a .ppt deck gets a plain slide. On IOException the message is toasted and slidesChanged is
 * skipped.
 */
package com.fendavio.office.dislikeshow.action;

import android.widget.Toast;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFSlide;

import java.io.IOException;

/**
 * Adds a slide after the current one, with its layout (empty placeholders) in a .pptx deck.
 */
public class InsertSlideAction extends ShapeAction {

    public InsertSlideAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        // This is the zero-based position of the new slide: with the third slide current (index 2)
        // it becomes 3.
        int index = holder().currentIndex + 1;
        SlideShow<?, ?> show = slide().getDocument().getShow();
        try {
            // setSlideOrder takes this zero-based index. The .ppt branch's reorderSlide works in
            // one-based slide numbers, hence index + 1 there, so index 3 becomes number 4.
            if (show instanceof XMLSlideShow) {
                XSLFSlide current = (XSLFSlide) (Object) slide().getSheet();
                XSLFSlide added = ((XMLSlideShow) show).createSlide(current.getSlideLayout());
                for (org.apache.poi.xslf.usermodel.XSLFShape shape : added.getShapes()) {
                    if (shape instanceof org.apache.poi.xslf.usermodel.XSLFTextShape) {
                        ((org.apache.poi.xslf.usermodel.XSLFTextShape) shape).setText(""); // not the layout's prompt
                    }
                }
                ((XMLSlideShow) show).setSlideOrder(added, index);
            } else {
                ((HSLFSlideShow) show).reorderSlide(show.createSlide().getSlideNumber(), index + 1);
            }
        } catch (IOException e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        slidesChanged(index);
    }
}
