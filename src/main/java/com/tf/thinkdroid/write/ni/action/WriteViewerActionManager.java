/*
 * Base action manager that holds the activity and engine interface for subclasses and owns one
 * find context and one read-aloud helper for its whole life.
 */
package com.tf.thinkdroid.write.ni.action;

import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.tf.thinkdroid.write.ni.viewer.FindContext;

/**
 * The viewer's actions: find, reading aloud, and the subject of what is sent.
 */
public class WriteViewerActionManager implements IWriteActionManager {
    protected final AbstractWriteActivity mWriteActivity;
    protected final WriteInterface mNativeInterface;
    private final FindContext findContext;
    private final TtsHelper ttsHelper = new TtsHelper();

    public WriteViewerActionManager(AbstractWriteActivity activity, WriteInterface writeInterface) {
        this.mWriteActivity = activity;
        this.mNativeInterface = writeInterface;
        // Built once here and returned by every getFindContext call, so find state carries over
        // between searches.
        this.findContext = new FindContext(activity);
    }

    @Override
    public FindContext getFindContext() {
        return findContext;
    }

    @Override
    public TtsHelper getTtsHelper() {
        return ttsHelper;
    }

    @Override
    public String getSubjectText() {
        // The subject follows the activity's current file name at each call.
        return mWriteActivity.getFileName();
    }
}
