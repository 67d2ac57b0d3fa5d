/*
 * Writes the deck either over its current path or, for the save-as id, to a new file in the same
 * folder. The new file is named from a dialog whose type list comes from the editor's save-as
 * items. Both paths end in save(), which points the session and document context at the target
 * before the DocumentSaver runs.
 */
package com.fendavio.office.dislikeshow.action;

import android.app.AlertDialog;
import android.widget.EditText;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.doc.DocumentSession;
import com.tf.common.framework.context.DocumentContext;
import com.tf.thinkdroid.common.app.DocumentSaver;
import com.tf.thinkdroid.common.dialog.SaveAsRadioItem;

import java.io.File;

/**
 * Saves the deck to its file; save as asks for a name and a file type (the editor's save-as items)
 * and goes on with the new file. The saver shows the progress and the result.
 */
public class SaveAction extends ShowAction {

    public SaveAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        ShowEditorActivity activity = getEditorActivity();
        String path = activity.getPresentation().getFilePath();
        // Any action id other than save-as writes straight over the current path with no dialog.
        if (getActionID() != R.id.show_action_save_as) {
            save(path);
            return;
        }
        SaveAsRadioItem[] items = activity.getSaveAsItems();
        String[] labels = new String[items.length];
        int checked = 0;
        for (int i = 0; i < items.length; i++) {
            labels[i] = activity.getString(items[i].labelId);
            // Preselects the type whose extension ends the current path. If none matches, index 0
            // stays checked, and a later match overrides an earlier one.
            checked = path.endsWith(items[i].extension) ? i : checked;
        }
        EditText name = new EditText(activity);
        name.setHint(R.string.show_save_as_name);
        name.setText(activity.getPresentation().getDocument().getTitle());
        // A one-element array lets the click lambda update the chosen index. It starts at the
        // preselected type in case no choice is tapped.
        int[] type = {checked};
        // The target is the current folder plus the typed name with the chosen extension appended.
        // For example, name Report with extension .pptx gives folder/Report.pptx, and the name is
        // used as typed.
        new AlertDialog.Builder(activity).setTitle(R.string.save_as).setView(name)
            .setSingleChoiceItems(labels, checked, (dialog, which) -> type[0] = which)
            .setPositiveButton(R.string.ok, (dialog, which) ->
                save(new File(new File(path).getParentFile(), name.getText() + items[type[0]].extension).getPath()))
            .setNegativeButton(R.string.cancel, null).show();
    }

    /** Writes the deck to path, which becomes the deck's file. */
    private void save(String path) {
        // The session path and the document context are set to the new path before the saver runs,
        // so the deck from then on refers to the new file.
        DocumentSession session = getEditorActivity().getPresentation().getState().session;
        session.filePath = path;
        DocumentContext.forDocument(session.showDoc).setDocumentPath(path);
        new DocumentSaver(getEditorActivity()).save(session.showDoc, path, path, true, null, false);
    }
}
