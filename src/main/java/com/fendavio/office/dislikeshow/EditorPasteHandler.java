/*
 * Decides where a clipboard paste goes in the editor. When a presentation is open, a selection
 * exists and the comment editor is editing, plain text is posted to the UI thread in a
 * CommentPasteTask. In every other case the clip and its description are packed into Extras and
 * handed to the editor's paste action. A null clip is ignored.
 */
package com.fendavio.office.dislikeshow;

import android.content.ClipData;
import android.content.ClipDescription;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.common.util.ClipboardPasteHandler;

/**
 * Routes a clipboard paste either into the slide comment being edited or to the editor's generic
 * paste action.
 */
final class EditorPasteHandler implements ClipboardPasteHandler {
    /**
     * The editor whose presentation, comment manager and paste action are consulted on each paste.
     */
    final ShowEditorActivity activity;

    @Override
    public final void paste(ClipData clipdata) {
        if(clipdata != null) {
            boolean flag = false;
            DocumentHolder documentholder = activity.getPresentation();
            // The comment editor takes the paste only when a presentation is open, something is
            // selected and a comment is being edited.
            if(documentholder != null && documentholder.getSelection() != null && activity.getCommentManager().editor.isEditing())
                flag = true;
            ClipDescription clipdescription = clipdata.getDescription();
            if(flag) {
                // Plain text goes straight into the comment being edited
                if(clipdescription.hasMimeType("text/plain")) {
                    // Only the first item's text is used; a clip with more items contributes
                    // nothing further.
                    CharSequence text = clipdata.getItemAt(0).getText();
                    // Inserting text changes views, so it is posted to the UI thread.
                    activity.runOnUiThread(new CommentPasteTask(this, text));
                }
                // While a comment is being edited, a clip without plain text is dropped rather
                // than handed to the paste action.
                return;
            } else {
                // The paste action reads the clip and its description under these two keys.
                com.tf.thinkdroid.common.app.Extras extras = new com.tf.thinkdroid.common.app.Extras();
                extras.put("thinkdroid.action.paste.clipdata", clipdata);
                extras.put("thinkdroid.action.paste.clipdescription", clipdescription);
                // The action is looked up on each paste, so whatever is registered under the paste
                // id at that moment runs.
                com.tf.thinkdroid.common.app.TFAction action = activity.getAction(R.id.show_action_paste);
                action.action(extras);
                return;
            }
        } else {
            return;
        }
    }

    EditorPasteHandler(ShowEditorActivity showeditoractivity) {
        activity = showeditoractivity;
    }
}
