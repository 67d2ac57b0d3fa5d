/*
 * Lists the storage roots offered for browsing, starting with primary external storage. Before
 * browsing, only that default root is created when it is missing.
 */
package com.tf.thinkdroid.common.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class StorageUtils {

    private StorageUtils() {
    }

    /** The primary external storage, where browsing starts. */
    public static String getDefaultPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * The primary storage followed by the secondary ones listed in the SECONDARY_STORAGE
     * environment variable (colon separated).
     */
    public static List<String> getStoragePaths() {
        List<String> paths = new ArrayList<>();
        paths.add(getDefaultPath());
        String secondary = System.getenv("SECONDARY_STORAGE");
        if (!TextUtils.isEmpty(secondary)) {
            // Example: "/mnt/a::/mnt/a" splits into "/mnt/a", "" and "/mnt/a"; the empty part and
            // the repeat are skipped, so /mnt/a is added once.
            for (String path : secondary.split(":")) {
                if (!path.isEmpty() && !paths.contains(path)) {
                    paths.add(path);
                }
            }
        }
        return paths;
    }

    /**
     * Makes sure the default storage folder exists before it is browsed. Other paths are left as
     * they are, so callers can still test whether they exist.
     */
    public static void preparePath(String path) {
        // The null check comes first, so a null path is ignored, and paths other than the default
        // are never created.
        if (path != null && path.equals(getDefaultPath())) {
            new File(path).mkdirs();
        }
    }
}
