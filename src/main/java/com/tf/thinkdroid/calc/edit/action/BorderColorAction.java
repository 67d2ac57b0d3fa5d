/*
 * Holds the colour and line style that BorderAction reads for the next borders. This action sets
 * the colour from a colour picker result, and BorderStyleAction writes the style field directly.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.IndexedColors;

import java.beans.PropertyChangeListener;

/**
 * Colour of the borders drawn next (from the colour picker); holds their line style too.
 */
public class BorderColorAction extends CellFormatAction {
    /**
     * Package-private so BorderAction and BorderStyleAction can reach them; black thin lines until
     * changed.
     */
    short color = IndexedColors.BLACK.getIndex();
    BorderStyle style = BorderStyle.THIN;

    public BorderColorAction(CalcEditorActivity activity, int actionId, PropertyChangeListener listener) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        int picked = getPickedColor(extras);
        // A value of -1 means nothing was picked and keeps the old colour; the automatic choice is
        // stored as black.
        if (picked >= 0) {
            color = (short) (picked == org.apache.poi.ss.usermodel.Font.COLOR_NORMAL ? IndexedColors.BLACK.getIndex() : picked);
        }
    }
}
