package com.tf.thinkdroid.calc.edit.undo;

/**
 * Collects the edits of a workbook so that they can be taken back and made again.
 */
public interface UndoManager extends UndoEditCommand {
}
