package com.fendavio.office.dislikeshow.animation;

/**
 * An animation layer of the slide show that plays over the slides.
 */
public class ShowAnimation extends AnimationLayer {
}
