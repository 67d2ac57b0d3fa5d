package com.fendavio.office.dislikeshow.text;

import android.content.Context;

import com.tf.show.doc.text.DefaultStyledDocument;

import java.awt.geom.Rectangle2D;

/**
 * The view of a shape's text while it is edited: its document and caret. Text editing comes with
 * the text issue; the view has no document yet.
 */
public class EditableRootView extends RootView {

    /** The caret holder. */
    public static final class SelectionModel {
        final CaretInfo caret = new CaretInfo();

        public CaretInfo getCaret() {
            return caret;
        }
    }

    private final SelectionModel selectionModel = new SelectionModel();
    private DefaultStyledDocument document;

    public EditableRootView(Context context) {
        super(context);
    }

    public SelectionModel getSelectionModel() {
        return selectionModel;
    }

    public DefaultStyledDocument getStyledDocument() {
        return document;
    }

    /** The bounds of the text between the offsets in view coordinates; null without a layout. */
    public Rectangle2D.Float modelToView(int dot, int mark, int bias) {
        return null;
    }
}
