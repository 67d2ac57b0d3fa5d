/*
 * Plain holder that the engine fills for the active shape.
 */
package com.tf.thinkdroid.write.ni.ui;

/**
 * The engine's description of a shape: its id and text flow (4 is vertical text).
 */
public class ShapeInfo {
    public int mId;
    public int mTextFlow;
}
