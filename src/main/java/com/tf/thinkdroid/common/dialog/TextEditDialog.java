/*
 * Shows a title-less editor for one string at the bottom of the screen over a light dim, filled
 * from setText and closed through a Done button handled by TextEditDoneListener. setContext must
 * be called before the dialog is created, because the layout is inflated with that context's
 * inflater. The text and listeners are plain fields set by the caller. The listener given to
 * setOnCancelListener is called every time the fragment's view is destroyed, receiving the dialog
 * made in onCreateDialog.
 */
package com.tf.thinkdroid.common.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.estrong.office.document.editor.pro.R;

public class TextEditDialog extends DialogFragment {
	private String text;
	private Context context;
	Dialog dialog;
	TextEditListener listener;

	private DialogInterface.OnCancelListener cancelListener;

	public void setContext(Context context) {
		this.context = context;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTextEditListener(TextEditListener listener) {
		this.listener = listener;
	}

	public void setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstance) {
		dialog = new Dialog(getActivity());

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// context comes from setContext, not from getActivity.
		LinearLayout layout = (LinearLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.textedit_dialog, null);
		final EditText editText = layout.findViewById(R.id.textedit_edit);
		editText.setText(text);
		// Focus changes on the editor go to TextEditFocusListener.
		editText.setOnFocusChangeListener(new TextEditFocusListener(this));
		layout.findViewById(R.id.textedit_done).setOnClickListener(new TextEditDoneListener(this, editText));

		dialog.setContentView(layout);
		WindowManager.LayoutParams params;
		params = dialog.getWindow().getAttributes();
		params.gravity = Gravity.BOTTOM;
		// A dimAmount of 0.2 darkens the content behind the window only slightly (0 is none, 1 is
		// fully dark).
		params.dimAmount = 0.2f;
		dialog.getWindow().setAttributes(params);

		return dialog;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (cancelListener != null) {
			// Runs whenever the view is destroyed, whether or not the user cancelled.
			cancelListener.onCancel(dialog);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
        // Applied on every resume so the window fills the screen width and is only as tall as its
        // content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
