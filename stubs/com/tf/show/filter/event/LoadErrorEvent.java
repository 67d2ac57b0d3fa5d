// Stands in for the presentation engine's load-error event (com.tf.show.filter.event.a).
package com.tf.show.filter.event;

/** Tells that loading a deck failed with error. */
public class LoadErrorEvent {
    public final Throwable error;

    public LoadErrorEvent(Throwable error) {
        this.error = error;
    }
}
