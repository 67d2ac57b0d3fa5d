// Stands in for the presentation engine's slide list (the slides of a com.tf.show.doc.ShowDoc).
package com.tf.show.doc;

import java.util.ArrayList;

/** The slides of a deck in order. */
public class Slides extends ArrayList<Slide> {

    /** The slide at index, null when there is none. */
    public Slide getSlide(int index) {
        return index >= 0 && index < size() ? get(index) : null;
    }
}
