/*
 * When the active cell has no comment, the call is forwarded to the comment action with the same
 * extras. Otherwise a list dialog offers the items of calc_comment_actions. Position 0 runs the
 * comment action again with no extras, and any other position clears the comment by passing nulls
 * to setComment.
 */
package com.tf.thinkdroid.calc.edit.action;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.estrong.office.document.editor.pro.R;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * The active cell's comment: edit or delete it.
 */
public class ManageCommentAction extends EditAction {
    public ManageCommentAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        final CVSheet sheet = getSheet();
        if (sheet.getComment(sheet.getActiveRow(), sheet.getActiveColumn()) == null) {
            getActivity().executeAction(R.id.calc_act_comment, extras);
            return;
        }
        new AlertDialog.Builder(getActivity()).setTitle(R.string.calc_comment)
                .setItems(R.array.calc_comment_actions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            getActivity().executeAction(R.id.calc_act_comment, null);
                        } else {
                            // The row and column are read at click time, so they follow the active
                            // cell at that moment, not the cell that was active when the dialog
                            // opened.
                            sheet.setComment(sheet.getActiveRow(), sheet.getActiveColumn(), null, null);
                        }
                    }
                }).show();
    }
}
