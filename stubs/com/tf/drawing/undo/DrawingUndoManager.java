// Stands in for the drawing engine's undo manager (com.tf.drawing.undo.DrawingUndoManager): the JDK's undo manager serves.
package com.tf.drawing.undo;

import javax.swing.undo.UndoManager;

public class DrawingUndoManager extends UndoManager {
}
