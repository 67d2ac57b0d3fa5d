/*
 * Discovers local storage roots once and wraps them in a single LocalMultiRootFolder cached in
 * storageRoot. getStorageRoot fills extraRoots with readable secondary mount paths, taken from
 * StorageUtils before API 19 or from the SECONDARY_STORAGE variable from 19 on. createRootFiles
 * then turns the internal storage path plus those extras into LocalFile roots. On API 19 and
 * later, mapSecondaryDirs also fills rootCache, mapping each extra root to a LocalFile at the
 * parent of this app's external files folder on that volume.
 */
package com.fendavio.office.namager;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.namager.file.LocalMultiRootFolder;
import com.fendavio.office.namager.file.LocalFile;
import com.fendavio.office.namager.file.ManagedFile;
import com.tf.thinkdroid.common.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class StorageRoots {
    /**
     * Secondary root paths; must be non-null before createRootFiles or mapSecondaryDirs runs,
     * which getStorageRoot ensures.
     */
    public static ArrayList extraRoots;
    /**
     * Maps an extra root path to the LocalFile built by mapSecondaryDirs; rebuilt from scratch on
     * each mapping.
     */
    public static HashMap rootCache;
    static ManagedFile storageRoot;

    /**
     * Index 0 is always internal storage, marked as root and SD card but not removable. Each
     * following entry is an extra root that is also marked removable.
     */
    static LocalFile[] createRootFiles(Context context) {
        int index;
        File storageDir = Environment.getExternalStorageDirectory();
        // Example walk: an external files dir of /storage/emulated/0/Android/data/app/files climbs
        // through app, data and Android to /storage/emulated/0. The loop stops early if a parent
        // is missing.
        if (((!storageDir.isDirectory()) || (storageDir.isHidden())) && (context.getExternalFilesDir(null) != null)) {
            // fall back to an ancestor (up to four levels up) of the app's external files dir
            storageDir = context.getExternalFilesDir(null);
            for (index = 0; index < 4; ++index) {
                File parent = storageDir.getParentFile();
                if (parent == null) {
                    break;
                }
                storageDir = parent;
            }
        }

        String internalPath = storageDir.getPath();
        ArrayList<String> otherRoots = new ArrayList<>();
        // Extras whose path begins with the internal path are dropped, so a mount nested inside
        // internal storage is not listed twice.
        for (String root : (ArrayList<String>) StorageRoots.extraRoots) {
            if (!root.startsWith(internalPath)) {
                otherRoots.add(root);
            }
        }

        LocalFile[] roots = new LocalFile[otherRoots.size() + 1];
        roots[0] = new LocalFile(internalPath, context.getString(R.string.internal_storage)) {
            @Override
            public boolean isRoot() {
                return true;
            }

            @Override
            public boolean isSdCard() {
                return true;
            }
        };
        for (index = 0; index < otherRoots.size(); ++index) {
            roots[index + 1] = new LocalFile(otherRoots.get(index)) {
                @Override
                public boolean isRemovable() {
                    return true;
                }

                @Override
                public boolean isRoot() {
                    return true;
                }

                @Override
                public boolean isSdCard() {
                    return true;
                }
            };
        }

        if (Build.VERSION.SDK_INT >= 19) {
            StorageRoots.mapSecondaryDirs(context);
        }

        return roots;
    }

    /**
     * Builds the tree only on the first call; later calls return the same object, so roots mounted
     * afterwards are not seen.
     */
    public static ManagedFile getStorageRoot(Context context) {
        if (StorageRoots.extraRoots == null) {
            StorageRoots.extraRoots = new ArrayList();
        }

        if (StorageRoots.storageRoot == null) {
            if (Build.VERSION.SDK_INT >= 19) {
                StorageRoots.initSecondaryStorage(context);
            } else {
                String internalPath = Environment.getExternalStorageDirectory().getPath();
                for (String path : (List<String>) StorageUtils.getStoragePaths()) {
                    // The primary external storage path is skipped here because createRootFiles
                    // adds it itself as index 0.
                    if (!internalPath.equals(path)) {
                        File dir = new File(path);
                        if ((dir.exists()) && (dir.isDirectory()) && (dir.canRead())) {
                            StorageRoots.extraRoots.add(path);
                        }
                    }
                }

                LocalFile[] roots = StorageRoots.createRootFiles(context);
                StorageRoots.storageRoot = new LocalMultiRootFolder(roots);
            }
        }

        return StorageRoots.storageRoot;
    }

    @TargetApi(value = 19)
    private static void initSecondaryStorage(Context context) {
        if (StorageRoots.rootCache == null) {
            StorageRoots.rootCache = new HashMap();
        }

        // The variable holds colon-separated paths; only those that exist as readable directories
        // are kept.
        String secondaryStorage = System.getenv("SECONDARY_STORAGE");
        if (!TextUtils.isEmpty(secondaryStorage)) {
            for (String path : secondaryStorage.split(":")) {
                File dir = new File(path);
                if ((dir.exists()) && (dir.isDirectory()) && (dir.canRead())) {
                    StorageRoots.extraRoots.add(path);
                }
            }
        }

        // The fixed path is tried only when the variable yielded no usable root.
        if (StorageRoots.extraRoots.size() == 0) {
            File externalSd = new File("/storage/external_SD");
            if ((externalSd.exists()) && (externalSd.isDirectory()) && (externalSd.canRead())) {
                StorageRoots.extraRoots.add("/storage/external_SD");
            }
        }

        LocalFile[] roots = StorageRoots.createRootFiles(context);
        StorageRoots.storageRoot = new LocalMultiRootFolder(roots);
    }

    @TargetApi(value = 19)
    private static void mapSecondaryDirs(Context context) {
        if (StorageRoots.rootCache == null) {
            StorageRoots.rootCache = new HashMap();
        } else {
            StorageRoots.rootCache.clear();
        }

        if (StorageRoots.extraRoots.size() > 0) {
            File[] externalFilesDirs = context.getExternalFilesDirs(null);
            for (String root : (ArrayList<String>) StorageRoots.extraRoots) {
                for (File dir : externalFilesDirs) {
                    // getExternalFilesDirs can return null entries for volumes that are not
                    // available, hence the null check.
                    if ((dir != null) && (dir.getPath().startsWith(root))) {
                        String parent = dir.getParent();
                        LocalFile appDir = new LocalFile(parent, root) {
                            @Override
                            public boolean isRemovable() {
                                return true;
                            }

                            @Override
                            public boolean isRoot() {
                                return true;
                            }

                            @Override
                            public boolean isSdCard() {
                                return true;
                            }
                        };
                        StorageRoots.rootCache.put(root, appDir);
                        break;
                    }
                }
            }
        }
    }
}
