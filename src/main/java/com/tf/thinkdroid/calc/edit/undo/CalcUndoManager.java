package com.tf.thinkdroid.calc.edit.undo;

/**
 * The undo manager of a workbook, the JDK's undo manager.
 */
public class CalcUndoManager extends javax.swing.undo.UndoManager implements UndoManager {
}
