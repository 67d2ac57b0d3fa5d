/*
 * Holds a public flag for shape insertion; the insert state is the controller itself.
 */
package com.tf.thinkdroid.calc.edit.view;

/**
 * Inserting shapes on the sheet; its insert state tells whether one is being placed.
 */
public class ShapeController {
    public boolean inserting;

    public ShapeController getInsertState() {
        return this;
    }
}
