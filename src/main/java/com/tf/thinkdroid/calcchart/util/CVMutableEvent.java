/*
 * A PropertyChangeEvent with pooling-style factory methods. Both obtain and create build a new
 * event on every call, and recycle does nothing, so code written for pooled events works unchanged
 * and an event stays usable after recycle.
 */
package com.tf.thinkdroid.calcchart.util;

import java.beans.PropertyChangeEvent;

/**
 * An event of the book or its views, made where it is fired.
 */
public class CVMutableEvent extends PropertyChangeEvent {

    public CVMutableEvent(Object source, String name, Object oldValue, Object newValue) {
        super(source, name, oldValue, newValue);
    }

    /**
     * Always allocates; no event is ever reused.
     */
    public static CVMutableEvent obtain(Object source, String name, Object oldValue, Object newValue) {
        return new CVMutableEvent(source, name, oldValue, newValue);
    }

    public static CVMutableEvent create(Object source, String name, Object oldValue, Object newValue) {
        return obtain(source, name, oldValue, newValue);
    }

    /** Events are not pooled: nothing to give back. */
    public void recycle() {
    }
}
