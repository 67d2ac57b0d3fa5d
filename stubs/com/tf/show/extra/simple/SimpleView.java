// Stands in for the presentation engine's plain-text view of a deck (com.tf.show.extra.simple.SimpleView).
package com.tf.show.extra.simple;

import java.util.ArrayList;
import java.util.List;

/** The deck's text, one SlideText per slide. */
public class SimpleView {
    public final List<SlideText> slides = new ArrayList<>();
}
