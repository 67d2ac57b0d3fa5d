/*
 * One shared instance, created when the class loads, holding a zoom factor that starts at 1. It is
 * a separate class from SlideViewController's nested ZoomState.
 */
package com.fendavio.office.dislikeshow;

/**
 * The zoom the current slide is shown at, for placing menus over it.
 */
public final class ZoomState {
    private static final ZoomState INSTANCE = new ZoomState();
    public float zoom = 1f;

    public static ZoomState getInstance() {
        return INSTANCE;
    }
}
