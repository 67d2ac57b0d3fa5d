/*
 * Centers the text of the edited or selected shapes vertically, setting the alignment on the whole
 * text because it applies to the shape as a whole.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.show.doc.text.DefaultStyledDocument;

import org.apache.poi.sl.usermodel.VerticalAlignment;

public class VerticalAlignCenterAction extends TextFormatAction {

    public VerticalAlignCenterAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        setShape(DefaultStyledDocument.VERTICAL_ALIGN, VerticalAlignment.MIDDLE);
    }
}
