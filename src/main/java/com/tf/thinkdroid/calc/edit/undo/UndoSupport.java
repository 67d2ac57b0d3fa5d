/*
 * Lets undo managers register and unregister for a source of edits, which passes its edits on to
 * them.
 */
package com.tf.thinkdroid.calc.edit.undo;

/**
 * Where edits come from: it hands them to the undo managers registered with it.
 */
public interface UndoSupport {

    void add(UndoEditCommand manager);

    void remove(UndoEditCommand manager);

    /**
     * It takes the same argument as remove.
     */
    void removeUndoManager(UndoEditCommand manager);
}
