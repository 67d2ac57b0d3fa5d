package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.SlideViewMode;
import com.tf.drawing.IShape;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.thinkdroid.common.app.ActionExtras;

public class EditTextAction extends TextFormatAction {

    public EditTextAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(ActionExtras extras) {
        IShape shape = getEditorActivity().getSelectedShape();
        DefaultStyledDocument document = shape == null ? null : document(getEditorActivity(), shape);
        if (document != null) {
            ((SlideViewMode) getEditorActivity().getDisplayMode()).startTextEditing(shape, document);
        }
    }
}
