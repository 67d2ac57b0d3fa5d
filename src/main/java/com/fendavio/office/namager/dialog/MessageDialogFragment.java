/*
 * Shows an AlertDialog inside a DialogFragment and passes the four texts through the fragment
 * arguments, so the dialog can be built again from them. The listener is a plain field that
 * showDialog sets and is not among the arguments; a fragment instance that showDialog did not set
 * up has no listener, and its positive button only closes the dialog.
 */
package com.fendavio.office.namager.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * A message with a positive and a negative button. Only the positive button reaches the listener.
 */
public class MessageDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public interface Listener {
        void onPositiveClick();
    }

    public Listener listener;

    public static void showDialog(Activity activity, String title, String message, String positive, String negative, Listener listener) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("message", message);
        arguments.putString("positive", positive);
        arguments.putString("negative", negative);
        fragment.setArguments(arguments);
        fragment.listener = listener;
        fragment.show(activity.getFragmentManager(), "MessageDialogFragment");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        return new AlertDialog.Builder(getActivity())
                .setTitle(arguments.getString("title"))
                .setMessage(arguments.getString("message"))
                .setPositiveButton(arguments.getString("positive"), this)
                .setNegativeButton(arguments.getString("negative"), null)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes by itself on either button; this only forwards the positive one.
        if (which == DialogInterface.BUTTON_POSITIVE && listener != null) {
            listener.onPositiveClick();
        }
    }
}
