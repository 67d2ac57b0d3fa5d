/*
 * Frees memory when ShowMemoryManager asks. The shared text layout cache is emptied, then the
 * presentation drops its cached pictures and redraws its slides view.
 */
package com.fendavio.office.dislikeshow;

import com.fendavio.office.dislikeshow.text.TextLayoutCache;
import com.tf.show.util.ShowMemoryManager;

/**
 * Frees the presentation's caches when memory runs low.
 */
final class MemoryReleaser implements ShowMemoryManager.MemoryController {
    final ShowActivity activity;

    MemoryReleaser(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void releaseMemory() {
        TextLayoutCache.clear();
        if (activity.getPresentation() != null) {
            // Null with all=true clears both caches of the presentation and refreshes its slides
            // view.
            activity.getPresentation().invalidate(null, true);
        }
    }
}
