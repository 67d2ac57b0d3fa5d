package com.tf.thinkdroid.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.estrong.office.document.editor.pro.R;

/**
 * A message dialog with a checkbox and OK/Cancel buttons.
 */
public final class CheckboxMessageDialog
    extends AlertDialog
    implements
        DialogInterface.OnClickListener {

    /** True if the user confirmed with the positive button. */
    public boolean confirmed = false;

    /** Set to true when a button is pressed while the checkbox is checked. */
    public boolean checked = false;

    /** True if the user pushes one of the button (positive or negative). */
    private boolean buttonClicked = false;

    /** The last message set through the setMessage method. */
    private String savedMessage;

	/** Constructs a checkbox dialog. */
    public CheckboxMessageDialog(Context context) {
	    super(context);
	    final LayoutInflater factory = LayoutInflater.from(context);
	    final View v = factory.inflate(R.layout.do_not_show_again, null);
	    this.setView(v);
	    setMessage(context.getText(R.string.checkbox_dialog_message));
	    // Positive Button - Used as "OK" button.
	    setButton(DialogInterface.BUTTON_POSITIVE, context.getText(R.string.ok),
	            this);
	    // Negative Button - Used as Cancel button.
	    setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(R.string.cancel),
	            this);
	}

	@Override
	public final void onClick(DialogInterface dialog, int button) {
	    // Records a button press so onStop keeps the value of confirmed.
	    buttonClicked = true;

	    switch (button) {
	        case BUTTON_POSITIVE:
	            confirmed = true;
	            break;
	        case BUTTON_NEGATIVE:
	            confirmed = false;
	            break;
	    }

	    // checked only ever becomes true. A later press with the box unchecked leaves it set.
	    CheckBox chkBox = findViewById(R.id.checkbox);
	    if (chkBox.isChecked()) {
	        checked = true;
	    }
	}

    /** {@inheritDoc} */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the message under the key written by onSaveInstanceState. It may be null if no
        // message was ever set.
        String msg = savedInstanceState.getString("message");
        setMessage(msg);
    }

    /** {@inheritDoc} */
    @Override
    public final Bundle onSaveInstanceState() {
        Bundle bundle = super.onSaveInstanceState();
        // savedMessage holds the last text passed to setMessage.
        bundle.putString("message", savedMessage);
        return bundle;
    }


	/**
	 * {@inheritDoc}
	 *
	 * <p>The method is redefined to reset the buttonClicked field to "false".
	 */
    @Override
    protected final void onStart() {
        super.onStart();
        this.buttonClicked = false;
    }

	/**
	 * {@inheritDoc}
	 *
	 * <p>The method is redefined so that the <code>confirmed</code> field is set "false" when the dialog
	 * closes without a button press.
	 */
    @Override
    protected final void onStop() {
	    super.onStop();
	    if (!buttonClicked) {
	        this.confirmed = false;
	    }
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>The method is redefined to save the <code>message</code> field.
	 */
	@Override
	public final void setMessage(CharSequence text) {
	    super.setMessage(text);
	    // Styled text is kept as plain text; null stays null.
	    this.savedMessage = text == null ? null : text.toString();
	}
}
