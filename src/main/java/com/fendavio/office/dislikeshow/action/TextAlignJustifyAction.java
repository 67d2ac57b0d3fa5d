/*
 * Justifies the paragraphs of the edited text's selection, or all text of the selected shapes, by
 * setting the alignment paragraph attribute through TextFormatAction.set.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

import javax.swing.text.StyleConstants;

public class TextAlignJustifyAction extends TextFormatAction {

    public TextAlignJustifyAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        set(StyleConstants.Alignment, StyleConstants.ALIGN_JUSTIFIED, true);
    }
}
