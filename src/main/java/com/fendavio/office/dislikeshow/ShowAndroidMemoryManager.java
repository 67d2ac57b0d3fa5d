/*
 * Memory manager for the presentation. After the base release it clears both picture caches of the
 * activity's presentation. Unlike DocumentHolder.invalidate, it does not refresh the slides view.
 */
package com.fendavio.office.dislikeshow;

import com.tf.show.util.ShowMemoryManager;

/**
 * The presentation's memory manager on Android: when memory runs low the cached slide pictures of
 * the activity are dropped.
 */
public class ShowAndroidMemoryManager extends ShowMemoryManager {
    private final ShowActivity activity;

    public ShowAndroidMemoryManager(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void releaseMemory() {
        // The base release runs first; the caches are cleared only while a presentation exists.
        super.releaseMemory();
        if (activity.getPresentation() != null) {
            activity.getPresentation().viewCache.clear();
            activity.getPresentation().slideCache.clear();
        }
    }
}
