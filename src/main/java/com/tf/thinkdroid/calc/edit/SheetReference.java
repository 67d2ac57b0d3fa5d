/*
 * A mutable holder for one sheet index, public and unsynchronized, defaulting to 0.
 */
package com.tf.thinkdroid.calc.edit;

/**
 * The sheet whose cell is being edited.
 */
public class SheetReference {
    public int sheetIndex;
}
