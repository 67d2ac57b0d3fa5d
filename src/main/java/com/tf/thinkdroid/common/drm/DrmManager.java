/*
 * Holds one process-wide table of remaining opens, keyed by file path.
 */
package com.tf.thinkdroid.common.drm;

import java.util.HashMap;
import java.util.Map;

/**
 * Open counts of DRM documents: each opening of a counted file uses one up.
 */
public final class DrmManager {
    private static final DrmManager instance = new DrmManager();
    private final Map<String, Integer> openCounts = new HashMap<>();

    public static DrmManager getInstance() {
        return instance;
    }

    public synchronized void decreaseOpenCount(String path) {
        Integer count = openCounts.get(path);
        // Unknown paths and counts already at 0 are left alone, so a count never goes below zero.
        // synchronized stops two threads from reading the same count and both writing count minus
        // 1.
        if (count != null && count > 0) {
            openCounts.put(path, count - 1);
        }
    }
}
