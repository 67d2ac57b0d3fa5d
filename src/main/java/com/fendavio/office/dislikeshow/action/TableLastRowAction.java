/*
 * Flips the lastRow flag in the properties of a .pptx table, switching the style's total-row
 * formatting; other table kinds are ignored.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.apache.poi.xslf.usermodel.XSLFTable;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTableProperties;

/**
 * Turns the table style's total row of the selected .pptx table on or off.
 */
public class TableLastRowAction extends ShapeAction {

    public TableLastRowAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        if (table() instanceof XSLFTable) {
            CTTableProperties properties = ((XSLFTable) table()).getCTTable().getTblPr();
            // Inverts the stored value, so repeated runs alternate on and off; changed is called
            // only after that.
            properties.setLastRow(!properties.getLastRow());
            changed();
        }
    }
}
