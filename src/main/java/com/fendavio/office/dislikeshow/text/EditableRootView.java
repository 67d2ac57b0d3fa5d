/*
 * A focusable view that reports itself as a text editor, so the soft keyboard opens for it.
 * Committed text and typed hardware keys go through replaceSelection into the styled document at
 * the caret. Each edit removes the selection, inserts with the attributes of the preceding
 * character, puts the caret after the insert, marks the view edited and asks TextEditorController
 * to redraw the slide. Delete and arrow keys go to the activity's actions instead. onDraw outlines
 * the shape's bounds, scaled from slide width to view width.
 */
package com.fendavio.office.dislikeshow.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowActivity;
import com.tf.drawing.IShape;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.thinkdroid.common.app.Extras;

import java.awt.geom.Rectangle2D;

import javax.swing.text.BadLocationException;

/**
 * The view of a shape's text while it is edited: its document and caret. It lies over the slide,
 * takes the keys typed (hardware or soft keyboard) into the text and frames the edited shape.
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
    public IShape shape;

    public EditableRootView(Context context) {
        super(context);
        // Focus in touch mode lets the view take keys and an input connection after a tap.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public SelectionModel getSelectionModel() {
        return selectionModel;
    }

    public DefaultStyledDocument getStyledDocument() {
        return document;
    }

    /** Edits the shape's text, the caret at its end. */
    public void setDocument(IShape shape, DefaultStyledDocument document) {
        this.shape = shape;
        this.document = document;
        // The caret collapses at the end: with 12 characters, dot and mark are both 12. This must
        // run before replaceSelection, which uses the document.
        selectionModel.caret.dot = selectionModel.caret.mark = document.getLength();
    }

    /** The bounds of the text between the offsets in view coordinates; null without a layout. */
    public Rectangle2D.Float modelToView(int dot, int mark, int bias) {
        return null;
    }

    /** Puts text in place of the selection, in the style of the text before it. */
    public void replaceSelection(String text) {
        CaretInfo caret = selectionModel.caret;
        int start = caret.getStart();
        try {
            // The selection is removed first and the text inserted at its start: "hello" with dot
            // 1, mark 4 and "a" typed becomes "ho", then "hao", with the caret at 2.
            if (caret.hasSelection()) {
                document.remove(start, caret.getEnd() - start);
            }
            // Uses the attributes of the character before start, or of the first character at
            // offset 0. copyAttributes gives the new text its own attribute set.
            document.insertString(start, text, document.getCharacterElement(Math.max(0, start - 1)).getAttributes().copyAttributes());
        } catch (BadLocationException e) {
            // A caret outside the document fails here as an unchecked exception.
            throw new IllegalStateException(e);
        }
        caret.dot = caret.mark = start + text.length();
        textEdited = true;
        TextEditorController.update((ShowActivity) getContext());
    }

    /** Typed characters go into the text; Ctrl and Alt keys are left to the editor's shortcuts. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        ShowActivity activity = (ShowActivity) getContext();
        CaretInfo caret = selectionModel.caret;
        // Returning false leaves Ctrl and Alt combinations to the activity's key handling.
        if (event.isCtrlPressed() || event.isAltPressed()) {
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
            // The delete-backward action widens an empty selection one character left and replaces
            // it with nothing.
            activity.getAction(R.id.show_action_edit_text_delete_backward).action(new Extras());
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            Extras extras = new Extras();
            // The dot is moved by one with no clamping here; the move-caret action gets -1 when
            // the left key is pressed at offset 0.
            extras.put("dot", caret.dot + (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : 1));
            activity.getAction(R.id.show_action_text_move_caret).action(extras);
        } else if (event.getUnicodeChar() != 0) {
            replaceSelection(String.valueOf((char) event.getUnicodeChar()));
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT;
        // Only commitText is routed to the document; each commit replaces the selection.
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                replaceSelection(text.toString());
                return true;
            }
        };
    }

    /** Frames the edited shape. */
    @Override
    protected void onDraw(Canvas canvas) {
        java.awt.Dimension size = com.fendavio.office.dislikeshow.ShowDisplayInfo.getInstance().slideSize;
        // Nothing is drawn before layout or before the slide size is known, which also keeps the
        // scale below from dividing by zero.
        if (shape == null || getWidth() == 0 || size.width == 0) {
            return;
        }
        java.awt.Rectangle box = ((com.tf.drawing.AnchorBounds) shape.getBounds()).toRectangle(shape);
        // Both axes use the width ratio: a 1080-pixel view over a 720-wide slide gives 1.5, so a
        // shape edge at x 100 is drawn at 150.
        float scale = (float) getWidth() / size.width;
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLUE);
        canvas.drawRect((float) box.getX() * scale, (float) box.getY() * scale, (float) box.getMaxX() * scale,
            (float) box.getMaxY() * scale, paint);
    }
}
