package com.tf.thinkdroid.calc.edit.undo;

import javax.swing.undo.UndoableEdit;

/**
 * An edit of the workbook that can be taken back; undo managers are such edits too.
 */
public interface UndoEditCommand extends UndoableEdit {
}
