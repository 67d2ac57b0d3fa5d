/*
 * Runnable that marks the workbook's document context as modified when built with modified set to
 * true. It then posts the Save menu item and the Save action as enabled exactly when the context
 * reports modified.
 */
package com.tf.thinkdroid.calc.edit;

import com.estrong.office.document.editor.pro.R;
import com.tf.common.framework.context.DocumentContext;

/**
 * After an edit (modified true) the workbook counts as modified; Save is offered while it is.
 */
public class EditPermissionTask implements Runnable {
    private final CalcEditorActivity activity;
    private final boolean modified;

    public EditPermissionTask(CalcEditorActivity activity, boolean modified) {
        this.activity = activity;
        this.modified = modified;
    }

    @Override
    public void run() {
        DocumentContext context = DocumentContext.forDocument(activity.getDocument());
        // A false flag never clears the modified state; it only brings the Save entries in line
        // with it.
        if (modified) {
            context.setModified(true);
        }
        activity.postDisplayChange(R.id.calc_menu_save, context.isModified());
        activity.postDisplayChange(R.id.calc_act_save, context.isModified());
    }
}
