package com.tf.thinkdroid.write.ni.ui;

import com.tf.thinkdroid.common.widget.contextmenu.ContextMenuContainer;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

/**
 * The editor's context menu; its items are put together per selection kind.
 */
public class WriteEditorContextMenuHandler extends WriteContextMenuHandler {

    public WriteEditorContextMenuHandler(AbstractWriteActivity activity) {
        super(activity);
    }

    /** Builds the context menu's items for the selection. */
    public ContextMenuContainer createMenuItems(int groupId) {
        ContextMenuContainer menu = new ContextMenuContainer();
        setChartMenuItems(groupId, menu);
        return menu;
    }

    /** Adds the items of a selected chart; the plain editor adds none. */
    protected void setChartMenuItems(int groupId, ContextMenuContainer menu) {
    }
}
