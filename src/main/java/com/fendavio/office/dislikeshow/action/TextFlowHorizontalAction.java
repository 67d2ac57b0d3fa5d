package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.show.doc.text.DefaultStyledDocument;
import com.tf.thinkdroid.common.app.ActionExtras;

import org.apache.poi.sl.usermodel.TextShape;

public class TextFlowHorizontalAction extends TextFormatAction {

    public TextFlowHorizontalAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(ActionExtras extras) {
        setShape(DefaultStyledDocument.DIRECTION, TextShape.TextDirection.HORIZONTAL);
    }
}
