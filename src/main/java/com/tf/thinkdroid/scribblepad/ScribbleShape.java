/*
 * Plain data for one hand-drawn stroke; the Path is created once and filled in place, while colour
 * and width are set by callers.
 */
package com.tf.thinkdroid.scribblepad;

import android.graphics.Path;

/**
 * A stroke drawn by hand: its path, colour and width.
 */
public class ScribbleShape {
    public final Path path = new Path();
    public int color;
    public float width;
}
