/*
 * Forwards item visibility and enabled state, by action id, to the TFActionbar given at
 * construction, which holds the item state. Changes show once that bar's menu is filled again.
 */
package com.tf.thinkdroid.common.widget;

/**
 * The toolbar of a document activity: shows, hides, enables and disables the action bar's items by
 * action id.
 */
public class TFToolbar {
    private final TFActionbar actionbar;

    public TFToolbar(TFActionbar actionbar) {
        this.actionbar = actionbar;
    }

    /** visibility is a View visibility (0 visible, 8 gone). */
    public void setItemVisibility(int id, int visibility) {
        actionbar.setButtonVisibility(id, visibility);
    }

    public void setItemEnabled(int id, boolean enabled) {
        actionbar.setButtonEnabled(id, enabled);
    }
}
