package com.tf.thinkdroid.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

import com.estrong.office.document.editor.pro.R;

/**
 * OK-only dialog showing one string resource. The context passed in is used both to build the
 * dialog and to look up its text.
 */
public class MessageDialog extends DialogFragment {
	private int messageResId;
	private Context context;

	public MessageDialog(Context context, int resId) {
		this.context = context;
		this.messageResId = resId;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstance) {
		Dialog dialog = new AlertDialog.Builder(context)
				.setMessage(context.getString(messageResId))
				.setPositiveButton(context.getString(R.string.ok), null)
				.create();
		// Touching outside does not close it. Only OK or back does.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;

	}
}
