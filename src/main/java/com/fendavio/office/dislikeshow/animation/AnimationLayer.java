/*
 * Holds a layer's visibility as an Android View visibility value that starts visible; the setter
 * stores any int without checking it, and the getter returns it unchanged.
 */
package com.fendavio.office.dislikeshow.animation;

import android.view.View;

/**
 * A layer drawn over the slide show: the pen's ink or the notepad.
 */
public class AnimationLayer {
    protected int visibility = View.VISIBLE;

    /** visibility is a View visibility (0 visible, 4 invisible, 8 gone). */
    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public int getVisibility() {
        return visibility;
    }
}
