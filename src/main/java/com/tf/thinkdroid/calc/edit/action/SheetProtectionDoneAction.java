/*
 * Protects the active sheet with the dialog's extras and then sends an activeSheet property change
 * to the activity for that sheet.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.calcchart.util.CVMutableEvent;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Protects the active sheet with the "password" and "allowed" selection options the protection dialog gives.
 */
public class SheetProtectionDoneAction extends EditAction {
    public SheetProtectionDoneAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        // "password" may be null. A missing "allowed" extra gives null, and unboxing it throws
        // before protect runs.
        getSheet().protect((String) extras.get("password"), (Integer) extras.get("allowed"));
        getActivity().propertyChange(CVMutableEvent.obtain(getActivity().getDocument(), "activeSheet", null, getSheet()));
    }
}
