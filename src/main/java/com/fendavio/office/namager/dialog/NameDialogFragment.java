/*
 * Base of the name-entry dialogs: a single-line EditText in an AlertDialog, where subclasses
 * supply the title and receive the trimmed name. The fragment watches its own text and enables or
 * disables OK on every change. onStart runs the same check once, because the OK button exists only
 * after the dialog is shown.
 */
package com.fendavio.office.namager.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;

import com.estrong.office.document.editor.pro.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Asks for a file or folder name. Arguments: "exist_names" (lower-cased names already in the
 * folder, may be null), "filename" (the current name, for a rename) and "filetype" (0 folder,
 * 1 file). OK stays disabled while the name is empty or clashes with an existing one.
 */
abstract class NameDialogFragment extends DialogFragment implements TextWatcher, DialogInterface.OnClickListener {
    private EditText editText;
    private ArrayList<String> existNames;

    abstract int getTitleResId();

    abstract void onNameEntered(String name);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // May be null, in which case afterTextChanged only rejects an empty name.
        existNames = arguments.getStringArrayList("exist_names");
        editText = new EditText(getActivity());
        editText.setSingleLine(true);
        String name = arguments.getString("filename");
        if (name != null) {
            editText.setText(name);
            // For a file only the part before the extension is selected.
            int dot = name.lastIndexOf('.');
            // For a file named report.pdf the dot is at 6, so "report" is selected; for a folder,
            // or a name such as .profile whose dot is at 0, the whole name is selected.
            editText.setSelection(0, arguments.getInt("filetype") == 1 && dot > 0 ? dot : name.length());
        }
        // The watcher is added after setText, so filling in the current name does not run the
        // check before the dialog exists.
        editText.addTextChangedListener(this);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(getTitleResId())
                .setView(editText)
                .setPositiveButton(R.string.ok, this)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // Asks for the soft keyboard as soon as the window is shown.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart shows the dialog, so the OK button now exists; this sets its first state
        // and disables OK for an empty field or for a rename that still holds a name from
        // exist_names.
        afterTextChanged(editText.getText());
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String name = editable.toString().trim();
        // The entered name is lower-cased, so the case-insensitive match relies on exist_names
        // being lower-cased too: "Report.DOC " trims and lower-cases to report.doc and clashes
        // with an entry report.doc.
        boolean valid = name.length() > 0 && (existNames == null || !existNames.contains(name.toLowerCase(Locale.US)));
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(valid);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only OK has this listener. The name is trimmed the same way as in the check, so the name
        // passed on is the one that was validated.
        onNameEntered(editText.getText().toString().trim());
    }
}
