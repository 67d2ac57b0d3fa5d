/*
 * Builds the eight-slot animation array for a slide change from the effect preference and the view
 * width; every non-null slot lasts 300 ms.
 */
package com.fendavio.office.dislikeshow.view.animation;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The animations of a slide transition: slots 0 and 2 bring a slide in from the right and the left
 * with animation, 1 and 3 take the old one out; 4 to 7 are the same without animation (null).
 */
public class SlideAnimationSet {
    /**
     * Indexed by slot with a fixed length of 8; create fills only slots 0 to 3, so 4 to 7 always
     * stay null.
     */
    public final Animation[] animations = new Animation[8];

    /** effect is the transition preference: 0 none, 1 push, 2 fade. */
    public static SlideAnimationSet create(Context context, int effect, int width, int height) {
        SlideAnimationSet set = new SlideAnimationSet();
        // Fade: slots 0 and 2 raise alpha from 0 to 1 and slots 1 and 3 lower it, so both
        // directions look the same.
        if (effect == 2) {
            set.animations[0] = new AlphaAnimation(0f, 1f);
            set.animations[1] = new AlphaAnimation(1f, 0f);
            set.animations[2] = new AlphaAnimation(0f, 1f);
            set.animations[3] = new AlphaAnimation(1f, 0f);
        } else if (effect != 0) {
            // Any effect other than 0 and 2 is treated as push. TranslateAnimation takes pixel
            // offsets: with width 800, slot 0 starts the new slide at x 800 and moves it to 0, and
            // slot 1 moves the old one from 0 to -800; slots 2 and 3 mirror this. Height is not
            // used.
            set.animations[0] = new TranslateAnimation(width, 0, 0, 0);
            set.animations[1] = new TranslateAnimation(0, -width, 0, 0);
            set.animations[2] = new TranslateAnimation(-width, 0, 0, 0);
            set.animations[3] = new TranslateAnimation(0, width, 0, 0);
        }
        // Effect 0 leaves every slot null, so the loop sets nothing and callers get no animation.
        for (Animation animation : set.animations) {
            if (animation != null) {
                animation.setDuration(300);
            }
        }
        return set;
    }
}
