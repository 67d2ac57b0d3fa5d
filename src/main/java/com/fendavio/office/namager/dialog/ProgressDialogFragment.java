/*
 * Builds an endless-spinner ProgressDialog from the fragment arguments and passes its cancellation
 * on to an optional listener field.
 */
package com.fendavio.office.namager.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * An indeterminate progress dialog. Arguments: "message" (may be null) and "titleResId" (-1 for
 * no title). Cancelling it (Back) calls cancelListener.
 */
public class ProgressDialogFragment extends DialogFragment {
    public DialogInterface.OnCancelListener cancelListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        Bundle arguments = getArguments();
        // getInt returns 0 for a missing key, so a caller must pass -1 explicitly to get no title.
        int titleResId = arguments.getInt("titleResId");
        if (titleResId != -1) {
            dialog.setTitle(titleResId);
        }
        dialog.setMessage(arguments.getString("message"));
        dialog.setIndeterminate(true);
        // Touches outside the dialog do not cancel it, so Back is the only way to reach onCancel.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The listener hears only of a cancel, not of a dismiss done in code.
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }
}
