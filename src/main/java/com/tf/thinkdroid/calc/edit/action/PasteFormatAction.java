/*
 * Takes the sheet and range kept by the CopyFormatAction registered under calc_act_copy_format and
 * copies them to the block starting at the active cell. It then fires a "formatPasted" event so
 * the activity can react.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.estrong.office.document.editor.pro.R;
import com.tf.cvcalc.doc.CellFormatEditor;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.calcchart.util.CVMutableEvent;
import com.tf.thinkdroid.common.app.Extras;

import java.beans.PropertyChangeListener;

/**
 * Gives the cells from the active cell on the formats copied with CopyFormatAction.
 */
public class PasteFormatAction extends EditAction {

    public PasteFormatAction(CalcEditorActivity activity, int actionId, PropertyChangeListener listener) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        CopyFormatAction copied = (CopyFormatAction) getActivity().getAction(R.id.calc_act_copy_format);
        // A null sheet means no format has been copied yet, and then nothing happens.
        if (copied.sheet != null) {
            CellFormatEditor.copy(copied.sheet, copied.range, getSheet(), getSheet().getActiveRow(), getSheet().getActiveColumn(), true);
            // The event is built only after the copy has run and is recycled only once
            // propertyChange has returned.
            CVMutableEvent event = CVMutableEvent.obtain(getSheet(), "formatPasted", null, null);
            getActivity().propertyChange(event);
            event.recycle();
        }
    }
}
