/*
 * Replaces the current selection with the text of the first clip item. The clip comes from the
 * paste extra when the caller supplies one, and from the system clipboard otherwise.
 */
package com.fendavio.office.dislikeshow.text.action;

import android.content.ClipData;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.action.TextFormatAction;
import com.tf.thinkdroid.common.util.ClipboardUtils;

public class TextPasteAction extends TextFormatAction {

    public TextPasteAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        ClipData clip = extras.get("thinkdroid.action.paste.clipdata") != null
            ? (ClipData) extras.get("thinkdroid.action.paste.clipdata") : ClipboardUtils.getPrimaryClip(getEditorActivity());
        // A null or empty clip leaves the document unchanged.
        if (clip != null && clip.getItemCount() > 0) {
            // Only the first item is used. coerceToText gives text for items that hold a URI or
            // intent instead of plain text.
            editingView().replaceSelection(String.valueOf(clip.getItemAt(0).coerceToText(getEditorActivity())));
        }
    }
}
