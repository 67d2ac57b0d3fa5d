/*
 * Shared base for the cell format actions. It gives subclasses the selected ranges, applies one
 * style property over all of them through CellFormatEditor, and reads the active cell's font. It
 * also turns a colour picker result into a palette index and sets number formats.
 */
package com.tf.thinkdroid.calc.edit.action;

import android.app.Activity;
import android.content.Intent;

import com.tf.cvcalc.doc.CellFormatEditor;
import com.tf.spreadsheet.doc.CellRange;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.Extras;

import org.apache.poi.ss.usermodel.CellPropertyType;
import org.apache.poi.ss.usermodel.Font;

/**
 * Base of the actions that change the format of the selected cells.
 */
public abstract class CellFormatAction extends EditAction {

    protected CellFormatAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /**
     * Returns every range of the selection, unlike getRange, which the single-range actions use.
     */
    protected CellRange[] getRanges() {
        return getSheet().getSelection().getRanges();
    }

    /**
     * Sets the same property and value on every selected range in one CellFormatEditor call.
     */
    protected void setProperty(CellPropertyType type, Object value) {
        CellFormatEditor.setProperty(getSheet(), getRanges(), type, value);
    }

    /** The font of the active cell. */
    protected Font getActiveFont() {
        return CellFormatEditor.getFont(getSheet(), getSheet().getActiveRow(), getSheet().getActiveColumn());
    }

    /**
     * The palette index of the colour a colour picker gave back in extras ("color": 0xRRGGBB), Font.COLOR_NORMAL
     * for "automatic", or -1 when nothing was picked. The choice is stored as the extras' selection.
     */
    protected static int getPickedColor(Extras extras) {
        // When extras are null or carry no result, data stays null and the result code is never
        // read.
        Intent data = extras == null || !TFAction.isExtraResult(extras) ? null : TFAction.getExtraIntent(extras);
        // A cancelled picker, or any result other than RESULT_OK, gives -1 and leaves extras
        // unchanged.
        if (data == null || TFAction.getExtraResultCode(extras) != Activity.RESULT_OK) {
            return -1;
        }
        // The automatic choice wins over any colour; with no colour extra, 0 is matched to a
        // palette index.
        int index = data.getBooleanExtra("automatic", false) ? Font.COLOR_NORMAL
                : CellFormatEditor.colorIndex(data.getIntExtra("color", 0));
        // Written back only on success, so callers can read the pick from extras afterwards.
        extras.put("selected", index);
        return index;
    }

    /** Shows numbers of the selected cells in format; the format label follows. */
    protected void setNumberFormat(String format) {
        // getFormat returns the workbook's index for the format string and adds a new format entry
        // when the string has none yet.
        setProperty(CellPropertyType.DATA_FORMAT, getSheet().getBook().workbook.createDataFormat().getFormat(format));
        // The label is the activity's name for this action's id, not the format string itself.
        getActivity().setNumFormatLabel(getActivity().getFormatName(getActionID()));
    }
}
