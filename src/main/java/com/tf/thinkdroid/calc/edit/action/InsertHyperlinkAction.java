/*
 * Opens the hyperlink dialog for the active cell, filled with the cell's text and its current
 * link, or the web prefix string when it has none. Row, column and the original text are captured
 * before the dialog opens. The dismiss listener therefore writes to that same cell even if the
 * selection moves in between. Only a confirmed dismissal writes anything.
 */
package com.tf.thinkdroid.calc.edit.action;

import android.content.DialogInterface;

import com.estrong.office.document.editor.pro.R;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;
import com.tf.thinkdroid.common.dialog.HyperlinkDialog;

/**
 * Links the active cell: the hyperlink dialog gives its text and web or mail address.
 */
public class InsertHyperlinkAction extends EditAction {
    public InsertHyperlinkAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        final CVSheet sheet = getSheet();
        final int row = sheet.getActiveRow(), col = sheet.getActiveColumn();
        final String text = sheet.getCellText(row, col);
        final HyperlinkDialog dialog = new HyperlinkDialog(getActivity());
        dialog.urlEditable = true;
        dialog.setText(text);
        dialog.setUrl(sheet.getHyperlink(row, col) != null ? sheet.getHyperlink(row, col) : getActivity().getString(R.string.hyperlink_web_prefix));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dialog.confirmed) {
                    // The cell text is rewritten only when the link text differs from what the
                    // dialog was given.
                    if (!dialog.linkText.equals(text)) {
                        sheet.setCellText(row, col, dialog.linkText);
                    }
                    // The URL is stored on every confirmed dismissal, even when it was not
                    // changed.
                    sheet.setHyperlink(row, col, dialog.url);
                }
            }
        });
        dialog.show();
    }
}
