/*
 * Builds a text from the document file's name, parent folder, size, last change date and the
 * workbook's sheet count, and shows it in an alert with one OK button.
 */
package com.tf.thinkdroid.calc.action;

import android.app.AlertDialog;
import android.text.format.Formatter;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.common.app.Extras;
import com.tf.thinkdroid.common.util.CommonUtils;

import java.io.File;
import java.util.Date;

/**
 * Shows the workbook's file name, folder, size, last change and sheet count.
 */
public class PropertiesAction extends CalcAction {

    public PropertiesAction(CalcViewerActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        File file = new File(getViewer().getDocumentPath());
        // The five values fill the string resource's placeholders in this order; for a missing
        // file, File.length and lastModified return 0, so the size shows zero and the date is the
        // epoch.
        String text = getActivity().getString(R.string.calc_properties_text, file.getName(), file.getParent(),
                Formatter.formatFileSize(getActivity(), file.length()), CommonUtils.formatDate(getActivity(), new Date(file.lastModified())),
                getViewer().getDocument().getSheetCount());
        // The OK button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(getActivity()).setTitle(R.string.show_label_properties).setMessage(text)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
