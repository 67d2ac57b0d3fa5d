/*
 * Flips the active sheet's right-to-left flag, then sends the activity a property change so the
 * views can follow the new direction.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.calcchart.util.CVMutableEvent;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Turns the active sheet right-to-left, or back.
 */
public class ArabicAction extends EditAction {
    public ArabicAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        getSheet().setRightToLeft(!getSheet().isRightToLeft());
        // The event goes out after the flag is set, so listeners read the new direction.
        getActivity().propertyChange(CVMutableEvent.obtain(getSheet(), "viewCurrentSheetRightToLeft", null, getSheet()));
    }
}
