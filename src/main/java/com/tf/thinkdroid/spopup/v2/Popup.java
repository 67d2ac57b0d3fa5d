/*
 * A PopupWindow with a docked flag visible within the package. isDocked and isFloating both read
 * false while the window is not showing, so at most one of them is true at a time.
 */
package com.tf.thinkdroid.spopup.v2;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * A popup window, docked at the screen edge or floating over the document.
 */
public class Popup extends PopupWindow {
    /**
     * Set from within the package and read only together with isShowing.
     */
    boolean docked;

    public Popup(Context context) {
        super(context);
    }

    public boolean isDocked() {
        return isShowing() && docked;
    }

    public boolean isFloating() {
        return isShowing() && !docked;
    }
}
