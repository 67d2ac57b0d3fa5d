/*
 * Holds two flags for the controls around the sheet, viewer mode and whether the tool panel is
 * shown, which callers set and read; changing a flag changes no view here.
 */
package com.tf.thinkdroid.calc;

import android.app.Activity;
import android.view.View;

/**
 * The controls around the sheet: the viewer or edit mode they are in and the tool panel.
 */
public class SheetController {
    protected final Activity activity;
    private boolean viewerMode;
    private boolean panelShown;

    public SheetController(Activity activity) {
        this.activity = activity;
    }

    public boolean isViewerMode() {
        return viewerMode;
    }

    public void setViewerMode(boolean viewerMode) {
        this.viewerMode = viewerMode;
    }

    /** Whether the tool panel is shown. */
    public boolean isPanelShown() {
        return panelShown;
    }

    public void setPanelShown(boolean shown) {
        panelShown = shown;
    }

    /**
     * Visible means only the panel flag, not any view's real visibility.
     */
    public boolean isVisible() {
        return isPanelShown();
    }

    /**
     * Looks up the activity's root content view on each call rather than caching it.
     */
    public View getContentView() {
        return activity.findViewById(android.R.id.content);
    }
}
