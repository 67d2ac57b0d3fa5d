package com.fendavio.office.dislikeshow.text.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import android.content.ClipData;
import com.tf.thinkdroid.common.app.ActionExtras;
import com.tf.thinkdroid.common.util.ClipboardUtils;
import com.fendavio.office.dislikeshow.action.TextFormatAction;

public class TextPasteAction extends TextFormatAction {

    public TextPasteAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(ActionExtras extras) {
        ClipData clip = extras.get("thinkdroid.action.paste.clipdata") != null
            ? (ClipData) extras.get("thinkdroid.action.paste.clipdata") : ClipboardUtils.getPrimaryClip(getEditorActivity());
        if (clip != null && clip.getItemCount() > 0) {
            editingView().replaceSelection(String.valueOf(clip.getItemAt(0).coerceToText(getEditorActivity())));
        }
    }
}
