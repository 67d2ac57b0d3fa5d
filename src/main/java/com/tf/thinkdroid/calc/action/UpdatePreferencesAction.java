/*
 * Handles a settings change: the Settings menu item first opens the preferences screen, and every
 * other call tells the viewer the preferences changed.
 */
package com.tf.thinkdroid.calc.action;

import java.beans.PropertyChangeEvent;

import com.tf.thinkdroid.calc.CalcPreferences;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * The settings changed: the activity applies them. The Settings item first opens their screen, and its return
 * applies them.
 */
public class UpdatePreferencesAction extends CalcAction {

    public UpdatePreferencesAction(CalcViewerActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        // Only the Settings item, when its extras carry no result, opens the screen; the action id
        // serves as the request code.
        if (getActionID() == com.estrong.office.document.editor.pro.R.id.calc_menu_preferences && !isExtraResult(extras)) {
            getActivity().startActivityForResult(new android.content.Intent(getActivity(), CalcPreferences.class), getActionID());
            return;
        }
        // Sends a preferences event that carries no old or new value.
        getViewer().propertyChange(new PropertyChangeEvent(getViewer(), "preferences", null, null));
    }
}
