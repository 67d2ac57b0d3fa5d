/*
 * Status of the viewer; the only state it keeps is the activity, for subclasses to use.
 */
package com.tf.thinkdroid.write.ni.ui;

import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

/**
 * The viewer's status: its menus depend on no document state beyond loading.
 */
public class WriteViewerStatusManager implements IWriteStatusManager {
    /**
     * Kept so that subclasses can reach the activity.
     */
    protected final AbstractWriteActivity mWriteActivity;

    public WriteViewerStatusManager(AbstractWriteActivity activity, WriteInterface writeInterface) {
        this.mWriteActivity = activity;
    }
}
