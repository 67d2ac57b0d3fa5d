/*
 * Walks every slide of the presentation's document session in order and builds one SlideText per
 * slide in a fresh SimpleView. Each entry stores the 0-based index, the slide's text pieces joined
 * with newlines (Title and Body give Title\nBody), and its note.
 */
package com.fendavio.office.dislikeshow;

import com.fendavio.office.dislikeshow.doc.DocumentSession;
import com.tf.show.doc.Slide;
import com.tf.show.extra.simple.SimpleView;
import com.tf.show.extra.simple.SlideText;

/**
 * Collects the text of each slide and its note, for find and the note buttons.
 */
public class TextExtractor {

    public SimpleView extract(ShowActivity activity) {
        SimpleView view = new SimpleView();
        DocumentSession session = activity.getPresentation().getState().session;
        for (int i = 0; i < session.getSlideCount(); i++) {
            Slide slide = session.getSlide(i);
            SlideText item = new SlideText();
            item.slideIndex = i;
            item.text = String.join("\n", slide.getTexts());
            String note = slide.getNote();
            // An empty note is stored as null, so callers need to test only for null.
            item.note = note == null || note.isEmpty() ? null : note;
            view.slides.add(item);
        }
        return view;
    }
}
