package com.tf.thinkdroid.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.estrong.office.document.editor.pro.R;

import com.tf.thinkdroid.common.util.LayoutDirectionUtil;

/**
 * A dialog window featuring a text entry field and cancel/ok buttons.
 *
 */
public class InputDialog extends AlertDialog {

	private TextView messageLabel;
    EditText inputField;
	boolean canceled;
	String lastInput;

	DialogInterface.OnCancelListener cancelListener;
	DialogInterface.OnDismissListener dismissListener;

    private String initialText;
    private boolean passwordMode;
    
    ApprovalListener approvalListener;


	public InputDialog(Context context) {
		super(context);
        init();
	}

	public InputDialog(Context context, int theme) {
		super(context, theme);
        init();
	}

	public InputDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
        init();
	}

	/**
	 * Inflates the view and right-aligns input for right-to-left layouts. It then hooks internal
	 * listeners and sets OK and Cancel. OK has no click listener, so pressing it only closes the
	 * dialog.
	 */
	private void init() {
		final Context appContext = getContext();
		
		final LayoutInflater factory = LayoutInflater.from(appContext);
		final View v = factory.inflate(R.layout.input_dialog, null);
		this.setView(v);
		
		this.messageLabel = v.findViewById(R.id.label_input_msg);
		this.inputField = v.findViewById(R.id.field_input);
		// Added once here; onStart runs on every show.
		inputField.addTextChangedListener(new InputTextWatcher(this));
		
		if(LayoutDirectionUtil.isRightToLeft(getContext())) {
			inputField.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		}
		
		// Internal listeners go on super. The overridden setters below only store the caller's
		// listeners.
		super.setOnCancelListener(new InputCancelListener(this));

		super.setOnDismissListener(new InputDismissListener(this));

		setButton(DialogInterface.BUTTON_POSITIVE, appContext.getString(R.string.ok),
			(DialogInterface.OnClickListener) null
			);
		setButton(DialogInterface.BUTTON_NEGATIVE, appContext.getString(R.string.cancel),
				new InputCancelClickListener(this)
		);
	}

	/**
	 * Clears the text in the entry field.
	 */
	public void clearInput() {
		inputField.setText(null);
	}

	/**
	 * Gets the last entry in the text field.
	 */
	public String getLastInput() {
		return lastInput;
	}

	/**
	 * Returns whether the dialog has been canceled.
	 */
	public boolean isCanceled() {
		return canceled;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each start resets canceled, applies initialText and selects all. OK stays disabled until
		// a text change reaches InputTextWatcher.
		this.canceled = false;
		if (initialText != null) {
			this.inputField.setText(initialText);
		}
		this.inputField.selectAll();
		getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
	}

    public void setApprovalListener(ApprovalListener approvalListener) {
        this.approvalListener = approvalListener;
    }

    /**
     * Sets resource <CODE>id</CODE> to be displayed when a dialog is first shown.
     *
     * @param id  resource identifier of a string
     */
    public void setInitialText(int id) {
        setInitialText(getContext().getString(id));
    }

    /**
     * Sets the <CODE>text</CODE> put into the entry field when the dialog starts. With <CODE>null</CODE> the
     * field is left as it is.
     */
    public void setInitialText(CharSequence text) {
        this.initialText = text == null ? null : text.toString();
    }

	/**
	 * Sets the message to be displayed using a resource <CODE>id</CODE>.
	 *
	 * @param id  resource identifier of a string
	 */
	public void setMessage(int id) {
		setMessage(getContext().getString(id));
	}

	/**
	 * Sets the message to be displayed.
	 */
	@Override
	public void setMessage(CharSequence text) {
		// The text goes to messageLabel, not to AlertDialog's own message area.
		messageLabel.setText(text);
	}

	@Override
	public void setOnCancelListener(OnCancelListener listener) {
		this.cancelListener = listener;
	}

	@Override
	public void setOnDismissListener(OnDismissListener listener) {
		this.dismissListener = listener;
	}

    /**
     * Acts only on a change, so repeating the same value does not reset title, message or hint.
     * Turning password mode off clears all three.
     */
    public void setPasswordMode(boolean password) {
        if (this.passwordMode != password) {
            this.passwordMode = password;

            if (password) {
                setTitle(R.string.encrypted_document);
                setMessage(R.string.msg_enter_password);
                inputField.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                );
                inputField.setHint(R.string.password);
            } else {
                setTitle(null);
                setMessage(null);
                inputField.setInputType(InputType.TYPE_CLASS_TEXT);
                inputField.setHint(null);
            }
        }
    }

	/**
	* Allow or disallow multiple lines to be typed in the text field. Ignored in password mode.
	*/
    public void setSingleLine(boolean singleLine) {
        // In password mode the call is ignored and the line mode stays as it was.
        if (!passwordMode) {
            this.inputField.setSingleLine(singleLine);
        }
    }

	@Override
	public void show() {
		super.show();
		// Runs InputShowRunnable 100 ms after show() returns.
		inputField.postDelayed(new InputShowRunnable(this), 100);
	}

}
