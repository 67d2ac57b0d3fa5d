/*
 * Toggles the keypad view group between VISIBLE and GONE on each call.
 */
package com.tf.thinkdroid.calc.edit.action;

import android.view.View;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

import java.beans.PropertyChangeListener;

/**
 * Shows or hides the formula keypad.
 */
public class KeyboardAction extends EditAction {

    public KeyboardAction(CalcEditorActivity activity, int actionId, PropertyChangeListener listener) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        View keypad = getActivity().findViewById(R.id.calc_keybord_button_group);
        // Any state other than VISIBLE, including INVISIBLE, counts as hidden, so the next call
        // shows the keypad.
        keypad.setVisibility(keypad.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
