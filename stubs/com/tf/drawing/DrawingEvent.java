// Stands in for the drawing engine's change event (com.tf.drawing.DrawingEvent).
package com.tf.drawing;

import java.util.EventObject;

public class DrawingEvent extends EventObject {

    public DrawingEvent(Object source) {
        super(source);
    }
}
