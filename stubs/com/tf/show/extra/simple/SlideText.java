// Stands in for the presentation engine's plain text of one slide (com.tf.show.extra.simple.d).
package com.tf.show.extra.simple;

public class SlideText {
    public int slideIndex;
    /** The slide's text, shapes joined by "\n". */
    public String text;
    /** The slide's note text, null when it has none. */
    public String note;
}
