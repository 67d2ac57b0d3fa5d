/*
 * Screen helpers that the activity reaches through one interface, so the viewer and editor can
 * each supply their own.
 */
package com.tf.thinkdroid.write.ni.ui;

import android.content.res.Configuration;

import com.tf.thinkdroid.common.widget.FinderView;

/**
 * The helpers of a word-processor activity's screen: find bar, context menu, toasts.
 */
public interface IWriteUIManager {

    boolean isFinderView();

    FinderView getFinderView();

    IWriteContextMenuHandler getContextMenuHandler();

    /**
     * Receives configuration changes such as rotation.
     */
    void onConfigurationChanged(Configuration config);

    void clearCachedBitmap();

    /** Shows the zoom in percent. */
    void showZoomToast(int zoom);

    void showToastMessage(String message);
}
