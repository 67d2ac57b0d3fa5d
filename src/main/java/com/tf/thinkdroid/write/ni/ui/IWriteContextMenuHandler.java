/*
 * Context-menu control shared by the viewer and editor handlers.
 */
package com.tf.thinkdroid.write.ni.ui;

/**
 * Shows the document view's context menu.
 */
public interface IWriteContextMenuHandler {

    /**
     * True while this handler's menu is shown.
     */
    boolean isShowingCurrentContextMenu();

    void dismissContextMenu();

    /** Shows the context menu of the selection (groupId, a selection state) at a point of the document view. */
    void showContextMenu(int x, int y, int groupId);
}
