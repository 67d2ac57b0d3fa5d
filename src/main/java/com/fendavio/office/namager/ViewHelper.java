/*
 * Shared menu and list-appearance code for the manager's activities. handleOptionsItem maps the
 * common option items to actions and returns false for any other id, so the caller can handle it.
 * The two configure methods apply dimension, color and drawable resources to a grid or list
 * widget.
 */
package com.fendavio.office.namager;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.common.util.CommonUtils;
import com.tf.thinkdroid.common.util.NetworkUtils;
import com.tf.thinkdroid.common.widget.ListWidget;

public final class ViewHelper {
    /**
     * Up navigation finishes the activity. Search is suppressed by the shared tap debounce; when
     * allowed, it is posted to the calling thread's handler so it runs after the current menu
     * event. Help opens only through NetworkUtils.checkNetwork, which is given the runnable that
     * starts the help activity.
     */
    public static final boolean handleOptionsItem(final Activity activity, MenuItem item) {
        boolean handled = true;
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            activity.finish();
        } else if (itemId == R.id.menu_preference) {
            ActivityHelper.get().startPreferenceActivity(activity);
        } else if (itemId == R.id.menu_about) {
            ActivityHelper.get().showAboutDialog(activity);
        } else if (itemId == R.id.menu_find) {
            if (!ManagerUtils.isMultiTapPrevented()) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        activity.onSearchRequested();
                    }
                });
            }
        } else if (itemId == R.id.menu_help) {
            NetworkUtils.checkNetwork(activity, new Runnable() {
                @Override
                public void run() {
                    ActivityHelper.get().startHelpActivity(activity);
                }
            }, false);
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Resets the about item's title from resources; a menu without that item is left alone.
     */
    public static void updateAboutMenu(Context context, Menu menu) {
        MenuItem aboutItem = menu.findItem(R.id.menu_about);
        if (aboutItem != null) {
            aboutItem.setTitle(context.getResources().getString(R.string.about));
        }
    }

    /**
     * Spacing, column width and padding all come from dimension resources, so the grid layout is
     * tuned there, and the selector is made transparent.
     */
    public static void configureGridView(Context context, GridView gridView) {
        Resources resources = context.getResources();
        gridView.setHorizontalSpacing(resources.getDimensionPixelSize(R.dimen.filelist_grid_horizontalSpacing));
        gridView.setVerticalSpacing(resources.getDimensionPixelSize(R.dimen.filelist_grid_verticalSpacing));
        gridView.setColumnWidth(resources.getDimensionPixelSize(R.dimen.filelist_grid_columnWidth));
        gridView.setStretchMode(2);
        gridView.setNumColumns(-1);
        gridView.setClipToPadding(false);
        gridView.setDrawSelectorOnTop(true);
        gridView.setScrollBarStyle(33554432);
        gridView.setSelector(resources.getDrawable(android.R.color.transparent));
        gridView.setPadding(resources.getDimensionPixelSize(R.dimen.filelist_grid_paddingLeft), resources.getDimensionPixelSize(R.dimen.filelist_grid_paddingTop), resources.getDimensionPixelSize(R.dimen.filelist_grid_paddingRight), resources.getDimensionPixelSize(R.dimen.filelist_grid_paddingBottom));
    }

    /**
     * The divider height is one density-independent pixel, converted to pixels with
     * CommonUtils.dipToPixel.
     */
    public static void configureListView(Context context, ListWidget listWidget) {
        Resources resources = context.getResources();
        listWidget.setDivider(new ColorDrawable(resources.getColor(R.color.list_divider)));
        listWidget.setDividerHeight(CommonUtils.dipToPixel(context, 1));
        listWidget.setSelectorResource(R.drawable.bg_selectable_item);
        listWidget.setDrawSelectorOnTop(true);
    }
}
