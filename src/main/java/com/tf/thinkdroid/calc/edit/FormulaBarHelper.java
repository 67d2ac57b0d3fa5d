/*
 * Holds one Dialog for the editor, created lazily, and forwards menu requests to the activity's
 * executeAction.
 */
package com.tf.thinkdroid.calc.edit;

import android.app.Dialog;

/**
 * The menu panel opened from the formula bar.
 */
public class FormulaBarHelper {
    private final CalcEditorActivity activity;
    private Dialog panel;

    public FormulaBarHelper(CalcEditorActivity activity) {
        this.activity = activity;
    }

    /** The panel, made when first asked for. */
    public Dialog getPanel() {
        if (panel == null) {
            panel = new Dialog(activity);
        }
        return panel;
    }

    public boolean isVisible() {
        // Reports false without creating the dialog when it has never been requested.
        return panel != null && panel.isShowing();
    }

    public void hide() {
        // Goes through getPanel, so hiding before the panel was ever asked for still creates the
        // dialog first.
        getPanel().hide();
    }

    /** Opens the menu of action actionId. */
    public void showMenu(int actionId) {
        activity.executeAction(actionId, null);
    }
}
