/*
 * getTempPath gives where a temporary copy of a document goes, while action itself only runs the
 * ordinary save action with no extras.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.estrong.office.document.editor.pro.R;
import com.tf.common.framework.context.DocumentContext;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

import java.io.File;

/**
 * Saves a workbook that can't be written in place (read-only or DRM) as a temporary copy in the app's files.
 */
public class TempSaveAction extends EditAction {

    public TempSaveAction(CalcEditorActivity activity, int actionId, int kind) {
        super(activity, actionId);
    }

    /** The temporary copy of the document of context: its name in the app's temp folder. */
    public String getTempPath(DocumentContext context) {
        // The folder is temp under the app's private files directory; mkdirs creates it on first
        // use and does nothing once it exists.
        File dir = new File(getActivity().getFilesDir(), "temp");
        dir.mkdirs();
        // Only the file name is kept: a/b/book.xlsx maps to temp/book.xlsx in the app's files.
        return new File(dir, new File(context.getDocumentPath()).getName()).getPath();
    }

    @Override
    public void action(Extras extras) {
        getActivity().executeAction(R.id.calc_act_save, null);
    }
}
