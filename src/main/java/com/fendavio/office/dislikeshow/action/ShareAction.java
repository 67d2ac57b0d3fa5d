/*
 * Collects the plain text of every selected shape, through TextFormatAction's document lookup,
 * into one string. That string goes to a chooser as an ACTION_SEND text/plain intent.
 */
package com.fendavio.office.dislikeshow.action;

import android.content.Intent;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.drawing.ShapeList;
import com.tf.show.doc.text.DefaultStyledDocument;

/**
 * Shares the text of the selected shapes with a share intent.
 */
public class ShareAction extends TextFormatAction {

    public ShareAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        ShapeList shapes = getEditorActivity().getPresentation().getSelectedShapes();
        StringBuilder text = new StringBuilder();
        // A null shape list shares an empty text.
        for (int i = 0; shapes != null && i < shapes.size(); i++) {
            DefaultStyledDocument document = document(getEditorActivity(), shapes.get(i));
            try {
                // Shapes without text add nothing. Each text is followed by a newline, and trim
                // drops the final one.
                text.append(document == null ? "" : document.getText(0, document.getLength()) + "\n");
            } catch (javax.swing.text.BadLocationException e) {
                // Reading from 0 to getLength stays in range, so the checked exception is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.toString().trim());
        getEditorActivity().startActivity(Intent.createChooser(send, getEditorActivity().getString(R.string.share)));
    }
}
