/*
 * Edits a hyperlink's display text and address in an AlertDialog. Pressing OK copies both fields
 * into the public linkText and url fields and sets confirmed. Callers configure it with
 * setLinkType, setText and setUrl before show; setUrl fills the address field only if urlEditable
 * is already true. Text changes and the keyboard's Done action go to helper listener objects.
 * Cancel and dismiss listeners given by callers are stored in fields, while the dialog keeps its
 * own helper listeners registered. show enables OK only when isInputValid accepts the current
 * field contents.
 */
package com.tf.thinkdroid.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.estrong.office.document.editor.pro.R;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * A dialog for editing the text and address of a hyperlink, with OK and Cancel buttons.
 */
public final class HyperlinkDialog extends AlertDialog
    implements
        DialogInterface.OnClickListener {

    /**
     * Cleared in onStart and set true only by the positive button in onClick, so it reports
     * whether the latest showing ended with OK.
     */
    public boolean confirmed;
    public String linkText;

    /**
     * A value of 1 disables the text field and lets the display text be empty; any other value
     * requires non-empty text.
     */
    int linkType;
    Button okButton = null;
    /**
     * When non-null, onStart puts this into the URL field before moving the cursor to the end.
     */
    private String startText;

    public String url;

    /**
     * Must be set before setUrl is called; while false, setUrl still stores url but leaves the
     * address field empty.
     */
    public boolean urlEditable;
    EditText textField;
    ImageView labelIcon;
    public boolean showUrl;
    EditText urlField;
    String defaultUrl;

    /**
     * textsMatch tells whether the URL and text fields hold the same string. updateTextsMatch keeps it
     * updated.
     */
    boolean textsMatch = true;
    /**
     * Holds the listener passed to setOnCancelListener; the listener actually registered is the
     * HyperlinkCancelListener made in the constructor.
     */
    boolean editingUrl = false;

    DialogInterface.OnCancelListener cancelListener;
    DialogInterface.OnDismissListener dismissListener;

    public HyperlinkDialog(Context context) {
        super(context);
        final Context appContext = getContext();

        final LayoutInflater factory = LayoutInflater.from(appContext);
        final View v = factory.inflate(R.layout.hyperlink_dialog, null);
        this.setView(v);

        setTitle(appContext.getString(R.string.hyperlink));

        textField = v.findViewById(R.id.hyperlink_text_edit);
        // Clears only the action bits and sets Next, so the keyboard's action key on the text
        // field moves on to the next field.
        textField.setImeOptions(
            (textField.getImeOptions() & ~EditorInfo.IME_MASK_ACTION) | EditorInfo.IME_ACTION_NEXT);

        urlField = v.findViewById(R.id.hyperlink_url_text);
        urlField.setImeOptions(
            (textField.getImeOptions() & ~EditorInfo.IME_MASK_ACTION) | EditorInfo.IME_ACTION_DONE);

        urlField.setOnEditorActionListener(new HyperlinkDoneListener(this));

        labelIcon = v.findViewById(R.id.hyperlink_text_label);

        // Calls go to super because the overrides below only store the caller's listener and never
        // register it.
        super.setOnCancelListener(new HyperlinkCancelListener(this));
        super.setOnDismissListener(new HyperlinkDismissListener(this));

        setButton(DialogInterface.BUTTON_POSITIVE, appContext.getString(R.string.ok), this);
        setButton(DialogInterface.BUTTON_NEGATIVE, appContext.getString(R.string.cancel), this);

        textField.addTextChangedListener(new HyperlinkTextWatcher(this));

        urlField.addTextChangedListener(new HyperlinkUrlWatcher(this));
    }

    /**
     * Returns false if the URL fails isValidUrl, or if the text is empty while linkType is not 1.
     * For example, linkType 1 with text "" and a parseable URL is valid.
     */
    final boolean isInputValid() {
        String text = textField.getText().toString();
        String url = urlField.getText().toString();

        boolean valid = true;

        if (null != url) {
            valid = isValidUrl(url);
        }

        if (null != text) {
            // Image links need no display text
            if (linkType != 1 && text.equals("")) {
                valid = false;
            }
        }

        return valid;
    }

    /**
     * Exact, case-sensitive comparison of the two fields' current contents.
     */
    static void updateTextsMatch(HyperlinkDialog dialog) {
        if (!dialog.urlField.getText().toString().equals(dialog.textField.getText().toString())) {
            dialog.textsMatch = false;
        } else {
            dialog.textsMatch = true;
        }
    }

    /**
     * Rejects an empty URL and one equal, ignoring case, to the web or email prefix string alone.
     * Everything else is accepted if java.net.URI can parse it; for example "a b" fails because of
     * the space, and the failure is logged.
     */
    private boolean isValidUrl(String url) {
        boolean valid = true;

        boolean prefixWeb = url.equalsIgnoreCase(getContext().getString(R.string.hyperlink_web_prefix));
        boolean prefixEmail = url.equalsIgnoreCase(getContext().getString(R.string.hyperlink_email_prefix));
        boolean isPrefix = prefixWeb || prefixEmail;
        boolean isEmpty = (0 == url.length());

        if (isPrefix || isEmpty) {
            valid = false;
        } else {
            if (null != url) {
                try {
                    new URI(url);
                    valid = true;
                } catch (URISyntaxException err) {
                    Log.w("Hypelink", err.getMessage());
                    valid = false;
                }
            }
        }

        return valid;
    }

    public final void setLinkType(int type) {
        linkType = type;

        if (type == 1) {
            textField.setEnabled(false);
        } else {
            textField.setEnabled(true);
        }
    }

    /**
     * A null address shows as an empty field, but the url field keeps the null.
     */
    public final void setUrl(String newUrl) {
        url = newUrl;

        if (urlEditable) {
            String text;
            if (null == url) {
                text = "";
            } else {
                text = url;
            }

            urlField.setText(text);
        } else {
            urlField.setText("");
        }
    }

    public final void setTextEnabled(boolean enable) {
        if (null != textField) {
            textField.setEnabled(enable);
        }
    }

    /**
     * Null shows as an empty field, while linkText stays null.
     */
    public final void setText(String newText) {
        linkText = newText;
        String text;
        if (null == linkText) {
            text = "";
        } else {
            text = linkText;
        }
        textField.setText(text);
    }

    /**
     * Only the positive button copies the fields; Cancel leaves linkText, url and confirmed as
     * they were.
     */
    @Override
    public final void onClick(DialogInterface dialog, int button) {
        switch (button) {
            case BUTTON_POSITIVE:
                linkText = textField.getText().toString();
                url = urlField.getText().toString();
                confirmed = true;
                break;
        }
    }

    @Override
    protected final void onStart() {
        super.onStart();
        confirmed = false;

        // startText replaces whatever setUrl put in the URL field.
        if (startText != null) {
            urlField.setText(startText);
        }

        final int textLength = urlField.getText().length();
        // Places the cursor after the last character of the URL.
        urlField.setSelection(textLength);
    }

    @Override
    public final void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        cancelListener = listener;
    }

    @Override
    public final void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public final void show() {
        super.show();
        // HyperlinkShowRunnable runs 100 ms later, after the window has been shown.
        urlField.postDelayed(new HyperlinkShowRunnable(this), 100);

        final int textLength = urlField.getText().length();
        urlField.setSelection(textLength);

        // OK's enabled state is computed once here from the fields as they stand at show time.
        boolean ok = isInputValid();
        final Button positiveButton = getButton(BUTTON_POSITIVE);
        final Button negativeButton = getButton(BUTTON_NEGATIVE);
        if (null != positiveButton) {
            positiveButton.setEnabled(ok);

            positiveButton.setBackgroundResource(R.drawable.actionbar_item_bg);
        }
        if (null != negativeButton) {
            negativeButton.setBackgroundResource(R.drawable.actionbar_item_bg);
        }
    }
}
