package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.SlideViewMode;
import com.tf.drawing.IShape;
import com.tf.show.doc.text.DefaultStyledDocument;

public class EditTextAction extends TextFormatAction {

    public EditTextAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.t extras) {
        IShape shape = getEditorActivity().getSelectedShape();
        DefaultStyledDocument document = shape == null ? null : document(getEditorActivity(), shape);
        if (document != null) {
            ((SlideViewMode) getEditorActivity().getDisplayMode()).startTextEditing(shape, document);
        }
    }
}
