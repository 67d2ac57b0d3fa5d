/*
 * Text commands of the slide editor share one path. format picks the texts to change: the edited
 * text's selection or whole text, or else the whole text of each selected shape. It hands each
 * text and its range to a Format, then refreshes the text editor. Every helper below builds one
 * attribute set inside such a Format. Before a text is changed, document hooks the editor's undo
 * history onto it, so each change can be undone.
 */
package com.fendavio.office.dislikeshow.action;

import android.app.AlertDialog;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.ShowUtils;
import com.fendavio.office.dislikeshow.text.CaretInfo;
import com.fendavio.office.dislikeshow.text.EditableRootView;
import com.fendavio.office.dislikeshow.text.TextEditorController;
import com.tf.drawing.IShape;
import com.tf.drawing.ShapeList;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.show.doc.text.ShapeTextUtils;

import java.util.Arrays;

import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * A text command: it acts on the selection of the text being edited (on all of that text without a
 * selection), or else on all the text of each selected shape. Each change is an undoable edit.
 */
public class TextFormatAction extends ShowAction {

    public TextFormatAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** The shape's text, its edits heard by the editor's undo history; null for a shape without text. */
    public static DefaultStyledDocument document(ShowEditorActivity activity, IShape shape) {
        DefaultStyledDocument document = ShapeTextUtils.getDocument(shape);
        javax.swing.undo.UndoManager history = activity.getUndoManager2();
        // The listener is added only when it is absent, so repeated calls for the same shape never
        // register the history twice and each edit is recorded once.
        if (document != null && !Arrays.asList(document.getUndoableEditListeners()).contains(history)) {
            document.addUndoableEditListener(history);
        }
        return document;
    }

    /** The view of the text being edited, null when none is. */
    protected EditableRootView editingView() {
        return (EditableRootView) getEditorActivity().getDisplayMode().getEditingView();
    }

    /** Runs format on each text it acts on with the start and length of the part concerned. */
    protected void format(Format format) {
        EditableRootView view = editingView();
        // A null editing view sends the change to the selected shapes instead.
        if (view != null) {
            CaretInfo caret = view.getSelectionModel().getCaret();
            DefaultStyledDocument document = document(getEditorActivity(), view.shape);
            // With a selection from 3 to 8 the part is start 3, length 5; with a bare caret it is
            // 0 and the document length, so the whole text is formatted.
            format.apply(document, caret.hasSelection() ? caret.getStart() : 0,
                caret.hasSelection() ? caret.getEnd() - caret.getStart() : document.getLength());
        } else {
            ShapeList shapes = getEditorActivity().getPresentation().getSelectedShapes();
            // Shapes may be null or empty, and then nothing is formatted; shapes without text are
            // skipped.
            for (int i = 0; shapes != null && i < shapes.size(); i++) {
                DefaultStyledDocument document = document(getEditorActivity(), shapes.get(i));
                if (document != null) {
                    format.apply(document, 0, document.getLength());
                }
            }
        }
        // Runs once after all texts are changed, even when none was, so the editor shows the new
        // attributes.
        TextEditorController.update(getEditorActivity());
    }

    /** The attributes at the start of the part acted on. */
    protected static AttributeSet attributes(DefaultStyledDocument document, int start, boolean paragraph) {
        // Only the element at start is read, so a part with mixed formatting is judged by its
        // first character or paragraph.
        return paragraph ? document.getParagraphElement(start).getAttributes() : document.getCharacterElement(start).getAttributes();
    }

    /** Sets a character attribute, or a paragraph attribute, on the part acted on. */
    protected void set(Object key, Object value, boolean paragraph) {
        format((document, start, length) -> {
            SimpleAttributeSet a = new SimpleAttributeSet();
            a.addAttribute(key, value);
            if (paragraph) {
                // The false argument merges the key into the existing attributes instead of
                // replacing them.
                document.setParagraphAttributes(start, length, a, false);
            } else {
                document.setCharacterAttributes(start, length, a, false);
            }
        });
    }

    /** Turns a character attribute on where the part starts without it, off otherwise. */
    protected void toggle(Object key, Object... off) {
        format((document, start, length) -> {
            SimpleAttributeSet a = new SimpleAttributeSet();
            // Example: if the first character is bold, bold becomes false across the whole part;
            // if it is not bold or unset, it becomes true. Every key in off is forced false in the
            // same edit.
            a.addAttribute(key, !Boolean.TRUE.equals(attributes(document, start, false).getAttribute(key)));
            for (Object other : off) {
                a.addAttribute(other, false);
            }
            document.setCharacterAttributes(start, length, a, false);
        });
    }

    /** Sets a paragraph attribute that stands for the whole shape (vertical alignment, direction) on all its text. */
    protected void setShape(Object key, Object value) {
        format((document, start, length) -> {
            SimpleAttributeSet a = new SimpleAttributeSet();
            a.addAttribute(key, value);
            // Ignores start and length and covers 0 to the document length, so a shape-wide
            // attribute never lands on only some paragraphs.
            document.setParagraphAttributes(0, document.getLength(), a, false);
        });
    }

    /** Makes the part's font step points bigger (smaller when negative), at least 1 point. */
    protected void resize(int step) {
        format((document, start, length) -> {
            SimpleAttributeSet a = new SimpleAttributeSet();
            // Example: a 12 point start with step -2 gives 10 for the whole part, and 1 with step
            // -2 stays 1; mixed sizes all take the size derived from the first character.
            StyleConstants.setFontSize(a, Math.max(1, StyleConstants.getFontSize(attributes(document, start, false)) + step));
            document.setCharacterAttributes(start, length, a, false);
        });
    }

    /** Turns the paragraphs' bullets of kind (1 bullet, 2 numbering) on, or off where they have that kind. */
    protected void toggleBullet(int kind) {
        format((document, start, length) -> {
            SimpleAttributeSet a = new SimpleAttributeSet();
            // If the first paragraph already has kind, BULLET becomes 0 for every paragraph in the
            // part; otherwise, including when it is unset or the other kind, it becomes kind.
            a.addAttribute(DefaultStyledDocument.BULLET, Integer.valueOf(kind).equals(
                attributes(document, start, true).getAttribute(DefaultStyledDocument.BULLET)) ? 0 : kind);
            document.setParagraphAttributes(start, length, a, false);
        });
    }

    /** Moves the paragraphs step indent levels in, between level 0 and 8. */
    protected void indent(int step) {
        format((document, start, length) -> {
            Object level = attributes(document, start, true).getAttribute(DefaultStyledDocument.INDENT_LEVEL);
            SimpleAttributeSet a = new SimpleAttributeSet();
            // A missing level counts as 0. Example: level 7 with step 3 clamps to 8, and level 0
            // with step -1 stays 0.
            a.addAttribute(DefaultStyledDocument.INDENT_LEVEL, Math.max(0, Math.min(8, (level == null ? 0 : (Integer) level) + step)));
            document.setParagraphAttributes(start, length, a, false);
        });
    }

    /** Asks for one of the values by its label, then sets it as the character attribute key. */
    protected void choose(int title, String[] labels, Object[] values, Object key) {
        // The index which picks from values at the same position, so labels and values must line
        // up.
        new AlertDialog.Builder(getEditorActivity()).setTitle(title)
            .setItems(labels, (dialog, which) -> set(key, values[which], false)).show();
    }

    /** The selected text being edited, all of it without a selection; null when no text is edited. */
    protected String selectedText() {
        EditableRootView view = editingView();
        if (view == null) {
            return null;
        }
        CaretInfo caret = view.getSelectionModel().getCaret();
        try {
            // Uses the same range rule as format: start to end with a selection, otherwise the
            // whole text.
            return caret.hasSelection() ? view.getStyledDocument().getText(caret.getStart(), caret.getEnd() - caret.getStart())
                : view.getStyledDocument().getText(0, view.getStyledDocument().getLength());
        } catch (javax.swing.text.BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts text on the clipboard as the editor's own copy. */
    protected void copyToClipboard(String text) {
        android.content.ClipData clip = android.content.ClipData.newPlainText(getEditorActivity().getString(R.string.app_name), text);
        ((android.content.ClipboardManager) getEditorActivity().getSystemService(android.content.Context.CLIPBOARD_SERVICE)).setPrimaryClip(clip);
        // ShowUtils also keeps this clip in lastClip and marks clipboardType INTERNAL once the
        // system clipboard holds it.
        ShowUtils.lastClip = clip;
        ShowUtils.clipboardType = ShowUtils.TYPE_CLIPBOARD.INTERNAL;
    }

    /** A change made to a part of a text. */
    protected interface Format {
        void apply(DefaultStyledDocument document, int start, int length);
    }
}
