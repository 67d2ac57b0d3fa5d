// Stands in for the drawing engine's optional extended import filter (com.tf.drawing.filter.ex.ExtendedFilter).
package com.tf.drawing.filter.ex;

/** An extra import filter a build may install; none is installed here, so instance stays null. */
public class ExtendedFilter {
    public static ExtendedFilter instance;
}
