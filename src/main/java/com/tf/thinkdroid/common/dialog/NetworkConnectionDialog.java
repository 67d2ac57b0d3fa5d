/*
 * Shows a non-cancelable dialog with a title, a message and a "do not show again" checkbox, kept
 * to one per activity under the tag "NetworkConnectionDialog". showDialog dismisses any existing
 * instance and carries its checkbox state into the new one's arguments, along with the title, the
 * message and the is_finish flag. onCreateDialog rebuilds the layout from those arguments. Button,
 * key and checkbox events go to helper listener objects; the OK listener also receives the default
 * SharedPreferences editor, the checkbox and a Handler.
 */
package com.tf.thinkdroid.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.estrong.office.document.editor.pro.R;

public class NetworkConnectionDialog extends DialogFragment {
	/**
	 * Starts from the "check_state" argument; showDialog reads it from a previous instance before
	 * replacing it.
	 */
	boolean checkState;
	Runnable onConfirm;

	public static void showDialog(Activity activity, String title, String message, Runnable onConfiem, boolean isFinish) {
		FragmentManager manager = activity.getFragmentManager();
		Fragment prev = manager.findFragmentByTag("NetworkConnectionDialog");
		// Defaults to true, so the checkbox starts checked when no earlier instance exists.
		boolean checkState = true;
		if(prev != null) {
			checkState = ((NetworkConnectionDialog)prev).checkState;
			((NetworkConnectionDialog)prev).dismissAllowingStateLoss();
		}

		NetworkConnectionDialog newFragment = new NetworkConnectionDialog();
		try {
			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			bundle.putString("message", message);
			bundle.putBoolean("is_finish", isFinish);
			bundle.putBoolean("check_state", checkState);
			newFragment.setArguments(bundle);
			newFragment.show(manager, "NetworkConnectionDialog");
		}catch(Exception e) {
			e.printStackTrace();
			// If show throws, the stack trace is printed and onConfirm is never attached.
			return;
		}
		// Assigned after show returns.
		newFragment.onConfirm = onConfiem;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstance) {
		final Handler handler = new Handler();
		final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
		String title = getArguments().getString("title");
		String message = getArguments().getString("message");
		// Both flags default to true when the arguments lack them.
		boolean isFinish = getArguments().getBoolean("is_finish", true);
		checkState = getArguments().getBoolean("check_state", true);

		final CheckBox checkBox = new CheckBox(getActivity());
		checkBox.setText(getResources().getString(R.string.do_not_show_again));
		AlertDialog.Builder alertDlg = new AlertDialog.Builder(getActivity());
		alertDlg.setTitle(title);
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		// setPadding takes raw pixels, so the spacing varies with screen density.
		layout.setPadding(15, 15, 15, 15);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView msgTV = new TextView(getActivity());
		msgTV.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		msgTV.setPadding(10, 0, 10, 20);
		msgTV.setText(message);
		layout.addView(msgTV);
		layout.addView(checkBox);
		checkBox.setChecked(checkState);
		checkBox.setOnCheckedChangeListener(new NetworkCheckListener(this));
		alertDlg.setView(layout);
		alertDlg.create();

		alertDlg.setPositiveButton(R.string.ok, new NetworkOkListener(this, editor, checkBox, handler));

		alertDlg.setNegativeButton(R.string.cancel, new NetworkCancelListener(this, isFinish));

		alertDlg.setOnKeyListener(new NetworkKeyListener(this));
		// Back and outside touches do not cancel the dialog; key events are handled by
		// NetworkKeyListener instead.
		alertDlg.setCancelable(false);
		Dialog dialog = alertDlg.show();
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	@Override
	public void onDestroyView() {
		if (getDialog() != null && getRetainInstance()) {
			// For a retained fragment, clearing the dismiss message keeps view destruction from
			// dismissing the dialog.
			getDialog().setDismissMessage(null);
		}
		super.onDestroyView();
	}
}
