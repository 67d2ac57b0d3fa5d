package com.tf.thinkdroid.calc.edit.view;

/**
 * The context menu of a cell.
 */
public class CellContextMenu {
}
