package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.thinkdroid.common.app.ActionExtras;

import org.apache.poi.sl.usermodel.VerticalAlignment;

public class VerticalAlignBottomAction extends TextFormatAction {

    public VerticalAlignBottomAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(ActionExtras extras) {
        setShape(DefaultStyledDocument.VERTICAL_ALIGN, VerticalAlignment.BOTTOM);
    }
}
