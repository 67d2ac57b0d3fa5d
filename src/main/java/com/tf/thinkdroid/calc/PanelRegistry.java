/*
 * Creates an activity's dialogs when first asked for and caches them by integer id, so every later
 * request for the same id returns the same instance.
 */
package com.tf.thinkdroid.calc;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.util.SparseArray;

import com.estrong.office.document.editor.pro.R;

/**
 * The dialogs and panels of an activity by number, made when first asked for: 10 is the progress dialog.
 */
public class PanelRegistry {
    private final Activity activity;
    /**
     * One dialog per id, kept for the registry's lifetime and never removed here.
     */
    private final SparseArray<Dialog> dialogs = new SparseArray<>();

    public PanelRegistry(Activity activity) {
        this.activity = activity;
    }

    public Dialog get(int id) {
        Dialog dialog = dialogs.get(id);
        if (dialog == null) {
            // Id 10 gets a progress dialog showing the saving message; any other id gets a plain
            // Dialog with no content set here.
            if (id == 10) {
                ProgressDialog progress = new ProgressDialog(activity);
                progress.setMessage(activity.getString(R.string.msg_saving_general));
                dialog = progress;
            } else {
                dialog = new Dialog(activity);
            }
            dialogs.put(id, dialog);
        }
        return dialog;
    }

    public Dialog getDialog(int id) {
        return get(id);
    }
}
