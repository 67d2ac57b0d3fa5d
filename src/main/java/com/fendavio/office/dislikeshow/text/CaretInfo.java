/*
 * dot and mark are text offsets in either order; the selection runs from the smaller to the larger
 * and is empty when they are equal.
 */
package com.fendavio.office.dislikeshow.text;

/**
 * The caret of a text being edited: dot and mark offsets and the bias at the dot.
 */
public class CaretInfo {
    public int dot;
    public int mark;
    public int bias;

    public boolean hasSelection() {
        return dot != mark;
    }

    public int getStart() {
        return Math.min(dot, mark);
    }

    public int getEnd() {
        return Math.max(dot, mark);
    }
}
