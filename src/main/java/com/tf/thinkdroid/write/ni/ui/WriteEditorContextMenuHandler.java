package com.tf.thinkdroid.write.ni.ui;

import android.app.AlertDialog;

import com.tf.thinkdroid.calcchart.ChartHost;
import com.tf.thinkdroid.common.widget.contextmenu.ContextMenuContainer;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.util.List;

/**
 * The editor's context menu; its items are put together per selection kind. A chosen item runs
 * its action in the activity.
 */
public class WriteEditorContextMenuHandler extends WriteContextMenuHandler {
    private AlertDialog dialog;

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

    @Override
    public void showContextMenu() {
        List<ContextMenuContainer.Item> items = createMenuItems(0).getItems();
        if (items.isEmpty()) {
            return;
        }
        String[] titles = new String[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.get(i).title;
        }
        dialog = new AlertDialog.Builder(mWriteActivity)
                .setItems(titles, (d, which) -> ((ChartHost) mWriteActivity).performChartAction(items.get(which).id, null))
                .create();
        dialog.setOnDismissListener(d -> mShowing = false);
        mShowing = true;
        dialog.show();
    }

    @Override
    public void dismissContextMenu() {
        if (dialog != null) {
            dialog.dismiss();
        }
        super.dismissContextMenu();
    }
}
