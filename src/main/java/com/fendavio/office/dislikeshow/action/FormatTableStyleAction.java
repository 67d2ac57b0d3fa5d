/*
 * Gives the selected table the built-in table style picked from the list, and does so only for
 * .pptx tables.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.apache.poi.xslf.usermodel.XSLFTable;

/**
 * Gives the selected .pptx table the built-in table style picked from the list.
 */
public class FormatTableStyleAction extends ShapeAction {
    /** The ids of PowerPoint's built-in table styles, as show_table_style_entries names them. */
    static final String[] STYLES = {"{5C22544A-7EE6-4342-B048-85BDC9FD1C3A}", "{073A0DAA-6AF3-43AB-8588-CEC1D06C72B9}",
        "{21E4AEA4-8DFA-4A89-87EB-49C32662AFE8}", "{F5AB1C69-6EDB-4FF4-983F-18BD219EF322}",
        "{5940675A-B579-460E-94D1-54222C63F5DA}", "{2D5ABB26-0587-4C30-8999-92F81FD0307C}"};

    public FormatTableStyleAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        // The picked position indexes STYLES, so show_table_style_entries must not list more than
        // six entries, and its names must be in the same order.
        choose(R.string.show_label_table_style, getActivity().getResources().getStringArray(R.array.show_table_style_entries), which -> {
            // Any other kind of table is left alone, and no change is reported for it.
            if (table() instanceof XSLFTable) {
                ((XSLFTable) table()).getCTTable().getTblPr().setTableStyleId(STYLES[which]);
                changed();
            }
        });
    }
}
