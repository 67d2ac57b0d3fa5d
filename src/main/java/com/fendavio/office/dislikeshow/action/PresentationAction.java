/*
 * Holds one static reference, current, shared app-wide; the private constructor keeps other
 * classes from creating instances.
 */
package com.fendavio.office.dislikeshow.action;

/**
 * The presentation (external display) action that is running, if any.
 */
public final class PresentationAction {
    public static Object current;

    private PresentationAction() {
    }
}
