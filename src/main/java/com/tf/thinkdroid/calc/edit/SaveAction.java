/*
 * Handles both plain save and save-as, told apart by comparing its action id with the activity's
 * save-as menu id. Plain save starts an asynchronous save right away. Save-as shows a dialog with
 * a name field filled from the current file name without its extension and a single-choice list of
 * the activity's save-as items. On OK it points the intent and the document context at the new
 * path, clears read-only and starts an asynchronous save.
 */
package com.tf.thinkdroid.calc.edit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.EditText;

import com.estrong.office.document.editor.pro.R;
import com.tf.common.framework.context.DocumentContext;
import com.tf.thinkdroid.calc.edit.action.EditAction;
import com.tf.thinkdroid.common.app.Extras;
import com.tf.thinkdroid.common.dialog.SaveAsRadioItem;

import java.beans.PropertyChangeListener;
import java.io.File;

/**
 * Save writes the workbook to its file. Save as asks for a name and a file type (.xls, .xlsx, .xlsm) and writes
 * it there; the editor then works on that file.
 */
public class SaveAction extends EditAction {

    public SaveAction(CalcEditorActivity activity, int actionId, PropertyChangeListener listener) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        final CalcEditorActivity activity = getActivity();
        if (getActionID() != activity.getSaveAsMenuId()) {
            activity.saveDocumentAsync(false);
            return;
        }
        final SaveAsRadioItem[] items = activity.getSaveAsItems();
        final File file = new File(activity.getDocumentPath());
        // Strips only the last extension: 'report.v2.xlsx' becomes 'report.v2', and a name without
        // a dot stays whole.
        final String base = file.getName().replaceFirst("\\.[^.]*$", "");
        String[] labels = new String[items.length];
        int checked = 0;
        for (int i = 0; i < items.length; i++) {
            labels[i] = activity.getString(items[i].labelId);
            // Keeps the last item whose filter id matches the current one; with no match, item 0
            // stays checked.
            checked = activity.getSaveFilterId() == items[i].filterId ? i : checked;
        }
        final EditText name = new EditText(activity);
        name.setText(base);
        // A one-element array so the anonymous listener can update the choice that the OK handler
        // reads.
        final int[] choice = {checked};
        new AlertDialog.Builder(activity).setTitle(R.string.save_as).setView(name)
                .setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        choice[0] = which;
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the current file's folder and the typed name plus the chosen
                        // extension; for example, 'report' and '.xlsx' give report.xlsx.
                        File target = new File(file.getParentFile(), name.getText() + items[choice[0]].extension);
                        activity.getIntent().setData(Uri.fromFile(target));
                        DocumentContext context = DocumentContext.forDocument(activity.getDocument());
                        context.setDocumentPath(target.getPath());
                        // The new target is marked writable before the save starts, whatever the
                        // old file's state was.
                        context.setReadOnly(false);
                        activity.saveDocumentAsync(true);
                    }
                }).show();
    }
}
