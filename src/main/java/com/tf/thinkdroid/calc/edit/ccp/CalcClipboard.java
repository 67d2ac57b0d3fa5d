/*
 * Holds what the editor last copied or cut, in the single static field current. The mode, the
 * type, the source book, the source sheet and the range describe the copied cells. hasContent is
 * what the paste command's state depends on.
 */
package com.tf.thinkdroid.calc.edit.ccp;

/**
 * What was copied or cut in the editor (mode 1: cut), from which book, and of which type (0: nothing to paste).
 */
public class CalcClipboard {
    /** The clipboard's content, or null. */
    public static CalcClipboard current;

    public int mode;
    public int type;
    /**
     * The book the content was taken from; it is set once, in the constructor.
     */
    private final Object sourceBook;
    /** The copied cells: range on sheet. */
    public com.tf.cvcalc.doc.CVSheet sheet;
    public com.tf.spreadsheet.doc.CellRange range;

    public CalcClipboard(Object sourceBook, int mode, int type) {
        this.sourceBook = sourceBook;
        this.mode = mode;
        this.type = type;
    }

    /**
     * True whenever current is set, even when its type is 0.
     */
    public static boolean hasContent() {
        return current != null;
    }

    public Object getSourceBook() {
        return sourceBook;
    }
}
