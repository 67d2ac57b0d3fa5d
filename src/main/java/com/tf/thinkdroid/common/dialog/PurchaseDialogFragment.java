/*
 * Shows an OK/Cancel prompt once per activity under the tag "PurchaseDialogFragment", retained
 * across configuration changes. showDialog builds a fragment only when none with that tag exists,
 * puts the title and message in its arguments, and attaches the caller's listener directly. OK and
 * Cancel go to helper listeners, and every dismissal calls onDialogDismissed when a listener is
 * set.
 */
package com.tf.thinkdroid.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import com.estrong.office.document.editor.pro.R;

public class PurchaseDialogFragment extends DialogFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining the instance keeps the listener field, which is not in the arguments, across
		// activity recreation.
		setRetainInstance(true);
	}

	private PurchaseListener listener;

	public static final void showDialog(Activity activity, String title,
			String message, PurchaseListener listener) {
		FragmentManager fm = activity.getFragmentManager();

		PurchaseDialogFragment prev = (PurchaseDialogFragment) fm
				.findFragmentByTag("PurchaseDialogFragment");
		fm.beginTransaction().commitAllowingStateLoss();

		// If a dialog is already showing, it is kept and the new title, message and listener are
		// ignored.
		if (prev == null) {
			Bundle args = new Bundle();
			args.putString("title", title);
			args.putString("message", message);

			PurchaseDialogFragment newFragment = new PurchaseDialogFragment();
			newFragment.listener = listener;
			try {
				newFragment.setArguments(args);
			} catch (Exception e) {
				e.printStackTrace();
			}

			newFragment.show(fm, "PurchaseDialogFragment");
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args == null) {
			// Without arguments no dialog is built and null is returned.
			return null;
		}
		
		String title = args.getString("title");
		String message = args.getString("message");

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// A null title or message is left out of the dialog rather than set.
		if (title != null) {
			builder.setTitle(title);
		}
		if (message != null) {
			builder.setMessage(message);
		}
		builder.setPositiveButton(R.string.ok,
				new PurchaseOkListener(this));
		builder.setNegativeButton(R.string.cancel,
				new PurchaseCancelListener(this));

		AlertDialog alert = builder.create();
		return alert;
	}

	@Override
	public void onDestroyView() {
		if (getDialog() != null && getRetainInstance()) {
			// Stops view destruction of the retained fragment from dismissing the dialog.
			getDialog().setDismissMessage(null);
		}
		super.onDestroyView();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (listener != null) {
			listener.onDialogDismissed();
		}
	}
}
