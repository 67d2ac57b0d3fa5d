// Stands in for the presentation engine's load-error event (com.tf.show.filter.event.a).
package com.tf.show.filter.event;

/** Tells that loading a deck failed with e. */
public class a {
    public final Throwable e;

    public a(Throwable e) {
        this.e = e;
    }
}
