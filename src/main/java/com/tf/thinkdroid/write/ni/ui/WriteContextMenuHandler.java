/*
 * Base context-menu handler that only tracks whether a menu is showing; subclasses draw the menu
 * and set the flag.
 */
package com.tf.thinkdroid.write.ni.ui;

import com.tf.thinkdroid.write.ni.view.WriteView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

/**
 * The viewer's context menu. The viewer acts on a selection through its action mode, so it shows
 * no context menu of its own.
 */
public class WriteContextMenuHandler implements IWriteContextMenuHandler {
    protected final AbstractWriteActivity mWriteActivity;
    protected final WriteView mWriteView;
    /**
     * Cleared by dismissContextMenu; nothing here sets it, so it stays false unless a subclass
     * does.
     */
    protected boolean mShowing;

    public WriteContextMenuHandler(AbstractWriteActivity activity) {
        this.mWriteActivity = activity;
        // The view is read once, so the activity's view must exist when this handler is built.
        this.mWriteView = activity.getWriteView();
    }

    @Override
    public boolean isShowingCurrentContextMenu() {
        return mShowing;
    }

    @Override
    public void dismissContextMenu() {
        mShowing = false;
    }

    @Override
    public void showContextMenu(int x, int y, int groupId) {
    }
}
