/*
 * Screen helpers for the viewer, all working through the activity they are given. The finder view
 * is looked up by id each time it is asked for. The context-menu handler is created on first use.
 * Only one toast is kept, so a new message cancels the one before it. On a configuration change
 * the write view is laid out again, and clearing the cache only asks it to redraw.
 */
package com.tf.thinkdroid.write.ni.ui;

import android.content.res.Configuration;
import android.widget.Toast;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.common.widget.FinderView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

/**
 * The viewer's screen helpers.
 */
public class WriteViewerUIManager implements IWriteUIManager {
    protected final AbstractWriteActivity mWriteActivity;
    /**
     * Null until the first getContextMenuHandler call, which creates it through the activity and
     * returns that one instance from then on.
     */
    private IWriteContextMenuHandler contextMenuHandler;
    /**
     * The toast now showing, if any, kept so that the next message can cancel it.
     */
    private Toast toast;

    public WriteViewerUIManager(AbstractWriteActivity activity) {
        this.mWriteActivity = activity;
    }

    @Override
    public boolean isFinderView() {
        // Looks the view up again on each call, so the answer follows views added to or removed
        // from the layout.
        return getFinderView() != null;
    }

    @Override
    public FinderView getFinderView() {
        // findViewById gives null when the current layout has no view with this id.
        return mWriteActivity.findViewById(R.id.write_finder_view);
    }

    @Override
    public IWriteContextMenuHandler getContextMenuHandler() {
        if (contextMenuHandler == null) {
            contextMenuHandler = mWriteActivity.createContextMenuHandler();
        }
        return contextMenuHandler;
    }

    /** The page is laid out again for the new screen size. */
    @Override
    public void onConfigurationChanged(Configuration config) {
        mWriteActivity.getWriteView().requestLayout();
    }

    /** Pages are drawn from the text each time, so no bitmap is kept; the view is redrawn. */
    @Override
    public void clearCachedBitmap() {
        mWriteActivity.getWriteView().invalidate();
    }

    @Override
    public void showZoomToast(int zoom) {
        // The zoom is put into the format string as a number; 150 gives that string's text for
        // 150.
        showToastMessage(mWriteActivity.getString(R.string.write_zoom_percent, zoom));
    }

    /** One toast at a time: a new message replaces the one shown. */
    @Override
    public void showToastMessage(String message) {
        // Cancelling first stops toasts from queuing up, so fast zoom steps show only the latest
        // value.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(mWriteActivity, message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
