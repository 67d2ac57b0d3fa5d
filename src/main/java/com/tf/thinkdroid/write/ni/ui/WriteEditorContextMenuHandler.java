/*
 * Builds a vertical list with one text item per menu entry in a focusable popup at the touch
 * point, and sends a chosen item's id to the editor's action manager with no extras.
 */
package com.tf.thinkdroid.write.ni.ui;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.common.widget.contextmenu.ContextMenuContainer;
import com.tf.thinkdroid.write.ni.action.WriteEditorActionManager;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

/**
 * The editor's context menu; its items are put together per selection kind.
 */
public class WriteEditorContextMenuHandler extends WriteContextMenuHandler {
    /**
     * The open popup, or null when none is showing.
     */
    private PopupWindow popup;

    public WriteEditorContextMenuHandler(AbstractWriteActivity activity) {
        super(activity);
    }

    /** Builds the context menu's items for the selection. */
    public ContextMenuContainer createMenuItems(int groupId) {
        ContextMenuContainer menu = new ContextMenuContainer();
        // Chart items come first and select all comes last.
        setChartMenuItems(groupId, menu);
        menu.addItem(groupId, R.id.act_select_all, mWriteActivity.getString(R.string.select_all), 0);
        return menu;
    }

    /** Adds the items of a selected chart; the plain editor adds none. */
    protected void setChartMenuItems(int groupId, ContextMenuContainer menu) {
    }

    /**
     * Shows the items for the selection (groupId) in a popup at a point of the document view; a
     * chosen item goes to the editor's actions.
     */
    @Override
    public void showContextMenu(int x, int y, int groupId) {
        // Closes any earlier popup so only one menu shows at a time.
        dismissContextMenu();
        LinearLayout list = new LinearLayout(mWriteActivity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (ContextMenuContainer.Item item : createMenuItems(groupId).getItems()) {
            TextView view = new TextView(mWriteActivity);
            view.setText(item.title);
            // Icon 0 means no icon, since setCompoundDrawablesWithIntrinsicBounds treats resource
            // 0 as none.
            view.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
            // Padding is in raw pixels, not dp.
            view.setPadding(24, 16, 24, 16);
            view.setOnClickListener(v -> {
                // The menu closes before the action runs.
                dismissContextMenu();
                ((WriteEditorActionManager) mWriteActivity.getWriteActionManager()).onAction(item.id, null);
            });
            list.addView(view);
        }
        // Focusable, so the popup takes key and touch focus while it is open.
        popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Clears the flag however the popup is dismissed.
        popup.setOnDismissListener(() -> mShowing = false);
        int[] origin = new int[2];
        mWriteView.getLocationOnScreen(origin);
        // x and y are relative to the view, so adding the view's screen origin places the popup: a
        // view at (0, 150) and a point at (200, 300) give (200, 450).
        popup.showAtLocation(mWriteView, Gravity.NO_GRAVITY, origin[0] + x, origin[1] + y);
        mShowing = true;
    }

    @Override
    public void dismissContextMenu() {
        if (popup != null) {
            popup.dismiss();
            // Set to null so a second call does nothing.
            popup = null;
        }
        super.dismissContextMenu();
    }
}
