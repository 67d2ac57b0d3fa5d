package com.tf.thinkdroid.calc.edit;

import android.app.Dialog;

/**
 * The menu panel opened from the formula bar.
 */
public class FormulaBarHelper {
    private final CalcEditorActivity activity;
    private final Dialog panel;

    public FormulaBarHelper(CalcEditorActivity activity) {
        this.activity = activity;
        this.panel = new Dialog(activity);
    }

    public Dialog getPanel() {
        return panel;
    }

    public boolean isVisible() {
        return panel.isShowing();
    }

    public void hide() {
        panel.hide();
    }

    /** Opens the menu of action actionId. */
    public void showMenu(int actionId) {
        activity.executeAction(actionId, null);
    }
}
