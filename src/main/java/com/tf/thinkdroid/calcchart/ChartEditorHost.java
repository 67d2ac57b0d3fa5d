/*
 * Lets the chart editors ask their activity which shape to act on.
 */
package com.tf.thinkdroid.calcchart;

import com.tf.drawing.IShape;

/**
 * An activity whose selected shape the chart editors work on.
 */
public interface ChartEditorHost {

    IShape getSelectedShape();
}
