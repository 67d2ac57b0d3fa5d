/*
 * An immutable record of a slide change; the states are plain Objects, so readers must cast them,
 * and three flags say whether to animate, in which direction, and whether to show the slide count.
 */
package com.fendavio.office.dislikeshow.event;

/**
 * A change of the current slide: old and new slide index, whether to animate it, its direction and
 * whether to show the page badge.
 */
public class StateChangeEvent {
    public final Object oldState;
    public final Object newState;
    public final boolean transition;
    public final boolean horizontalDirection;
    public final boolean isShowSlideCount;

    public StateChangeEvent(Object oldState, Object newState, boolean transition, boolean horizontalDirection,
            boolean isShowSlideCount) {
        this.oldState = oldState;
        this.newState = newState;
        this.transition = transition;
        this.horizontalDirection = horizontalDirection;
        this.isShowSlideCount = isShowSlideCount;
    }
}
