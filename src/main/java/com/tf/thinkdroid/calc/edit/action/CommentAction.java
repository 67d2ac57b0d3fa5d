/*
 * Opens a dialog holding the active cell's comment and, on OK, writes the edited text back to that
 * cell. Cancel changes nothing. The dialog returns at once, so the write happens later, in the OK
 * listener.
 */
package com.tf.thinkdroid.calc.edit.action;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.estrong.office.document.editor.pro.R;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Asks for the active cell's comment (its present one to edit) and puts it on the cell; an empty one removes it.
 */
public class CommentAction extends EditAction {
    public CommentAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        final CVSheet sheet = getSheet();
        // Row and column are taken now, so OK writes to the cell the dialog opened for, even if
        // the active cell has moved since.
        final int row = sheet.getActiveRow(), col = sheet.getActiveColumn();
        final EditText input = new EditText(getActivity());
        // The present comment is shown for editing, so OK with no edits writes it back as it was.
        input.setText(sheet.getComment(row, col));
        new AlertDialog.Builder(getActivity()).setTitle(R.string.calc_comment).setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = input.getText().toString();
                        // Empty text passes null, which removes the comment. The author is the
                        // user.name system property, or empty when it is unset.
                        sheet.setComment(row, col, text.isEmpty() ? null : text, System.getProperty("user.name", ""));
                    }
                }).show();
    }
}
