/*
 * Copies the current slide: its texts go to the clipboard, one per line. ShowUtils.copied, which
 * the shape copy action also sets, is then overwritten with the current slide's sheet, so the
 * latest copy of either kind replaces the earlier one.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.ShowUtils;
import com.tf.show.doc.Slide;

/**
 * Copies the current slide: the editor keeps it for paste, the clipboard gets its text.
 */
public class CopySlideAction extends TextFormatAction {

    public CopySlideAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        Slide slide = getEditorActivity().getCurrentSlide();
        copyToClipboard(String.join("\n", slide.getTexts()));
        ShowUtils.copied = slide.getSheet();
    }
}
