/*
 * Holds a single flag that says whether taps may select shapes in the document view.
 */
package com.tf.thinkdroid.write.ni.view;

/**
 * Lets the user select shapes of the document view; off in the viewer.
 */
public class ShapeSelectionHandler {
    /**
     * On by default; views that allow no shape selection must turn it off.
     */
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
