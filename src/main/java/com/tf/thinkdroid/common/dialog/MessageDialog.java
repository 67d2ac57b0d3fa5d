package com.tf.thinkdroid.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

import com.estrong.office.document.editor.pro.R;

/**
 * OK-only dialog showing one string resource. The resource is kept in the arguments, so the
 * dialog is built again with the activity it is shown in.
 */
public class MessageDialog extends DialogFragment {
	public MessageDialog() {
	}

	public MessageDialog(Context context, int resId) {
		Bundle args = new Bundle();
		args.putInt("messageResId", resId);
		setArguments(args);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstance) {
		Context context = getActivity();
		int messageResId = getArguments().getInt("messageResId");
		Dialog dialog = new AlertDialog.Builder(context)
				.setMessage(context.getString(messageResId))
				.setPositiveButton(context.getString(R.string.ok), null)
				.create();
		// Touching outside does not close it. Only OK or back does.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;

	}
}
