/*
 * An EditText that watches its own text changes for editing a shape's text. It holds the shape,
 * its rotation and textbox before editing, and the book. onTextChanged sets textModified, so
 * callers can tell whether anything was typed. toFormat reads its result from the book's format
 * list.
 */
package com.tf.thinkdroid.calc.edit.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.tf.drawing.IShape;
import com.tf.spreadsheet.doc.ShapeTextbox;
import com.tf.spreadsheet.doc.SpreadsheetBook;
import com.tf.spreadsheet.doc.format.FormatEntry;

/**
 * Edits the text of a shape over it.
 */
public class CalcShapeEditTextView extends EditText implements TextWatcher {
    /**
     * Set by any text change and never reset here, so it stays true after the first change.
     */
    public boolean textModified;
    public IShape shape;
    public double originalRotation;
    public ShapeTextbox originalTextbox;
    public SpreadsheetBook document;

    public CalcShapeEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Only shapes drawn without text rotation turn while their text is edited. */
    public static boolean canRotate(IShape shape) {
        // The result depends only on whether the shape is an ink shape: ink shapes give false and
        // all others true.
        return !shape.isInkType();
    }

    /** The format of a run of text with spans. */
    public FormatEntry toFormat(Object[] spans) {
        // The result comes from document.formats at index 0, so document must be set before this
        // is called.
        return (FormatEntry) document.formats.get(0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any change counts, even one that leaves the same text.
        textModified = true;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
