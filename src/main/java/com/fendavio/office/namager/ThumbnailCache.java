/*
 * Keeps decoded thumbnails in two LRU caches keyed by file path and shows them in image views.
 * memoryCache and pendingTasks serve the file list through showLocalThumbnail and
 * needsThumbnailUpdate. fileThumbnailCache and cacheTasks serve recent previews through
 * showThumbnail, load and clear. Each entry records the earlier of the document's and its
 * thumbnail.png's modification times, and a later reading that gives a larger time makes the entry
 * stale. Background ThumbnailLoadTask instances are tracked in the two lists so they can be
 * cancelled in bulk or removed one at a time.
 */
package com.fendavio.office.namager;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.namager.content.RecentPreviewFragment;
import com.fendavio.office.namager.file.LocalFile;
import com.tf.thinkdroid.common.util.FileTypeUtils;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.ThumbnailHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class ThumbnailCache {
    /**
     * Recent-preview tasks started by load; cancelled and emptied by cancelCacheTasks.
     */
    private static ArrayList<ThumbnailLoadTask> cacheTasks;
    private static LruCache<Object, Object> fileThumbnailCache;
    /**
     * LruCache counts entries by default, so this holds the 30 most recently used file-list
     * thumbnails.
     */
    private static LruCache<Object, Object> memoryCache = new LruCache(30);
    /**
     * File-list tasks started by showLocalThumbnail, pruned of finished ones each time a new task
     * is queued.
     */
    private static ArrayList<ThumbnailLoadTask> pendingTasks = new ArrayList(10);
    /**
     * Pixel size read lazily from the dimension resource on the first local thumbnail request; 0
     * means it has not been read yet.
     */
    private static int thumbnailSize = 0;
    private static final int taskCapacity = RecentPreviewFragment.maxCount;
    private static final int cacheCapacity = RecentPreviewFragment.maxCount;

    static {
        // taskCapacity only sets the list's starting capacity; the list can still grow past it.
        cacheTasks = new ArrayList(taskCapacity);
        // One slot beyond maxCount, matching the size that load enforces later.
        fileThumbnailCache = new LruCache(cacheCapacity + 1);
    }

    /**
     * Same as Math.min for two longs.
     */
    private static long minTime(long first, long second) {
        return first >= second ? second : first;
    }

    /**
     * Uses fileThumbnailCache. Example: a document modified at 1000 and a thumbnail.png at 1500
     * give 1000, so a cached entry stamped 900 is dropped and reloaded while one stamped 1000 is
     * kept. item.file must be a java.io.File because it is cast to build the Uri.
     */
    public static void showThumbnail(Context context, FileItem item, ImageView imageView, int size, int defaultResId) {
        String path = item.file.getPath();
        CachedThumbnail cached = (CachedThumbnail) ThumbnailCache.fileThumbnailCache.get(path);
        String cacheDir = FileUtils.getCacheDirPath(context, Uri.fromFile((File) item.file));
        File thumbnailFile = new File(cacheDir, "thumbnail.png");
        long fileTime = item.file.getLastModified();
        long thumbnailTime = thumbnailFile.lastModified();
        long time = ThumbnailCache.minTime(fileTime, thumbnailTime);
        if (cached != null) {
            // drop the cached entry when the thumbnail file is gone or newer than the cached one
            boolean stale = !thumbnailFile.exists() ? true : false;
            if (!stale && time > cached.time) {
                stale = true;
            }

            if (stale) {
                ThumbnailCache.fileThumbnailCache.remove(path);
                cached = null;
            }
        }

        if (cached == null) {
            // Loads on the calling thread. The result is cached only when a bitmap came back and
            // thumbnail.png now exists, so that file's time can be recorded.
            Bitmap bitmap = ThumbnailHelper.loadThumbnail(context, Uri.fromFile((File) item.file), size);
            File savedFile = new File(cacheDir, "thumbnail.png");
            if ((bitmap != null) && (savedFile.exists())) {
                ThumbnailCache.cacheThumbnail(item.file.getPath(), bitmap, fileTime, savedFile.lastModified());
                cached = (CachedThumbnail) ThumbnailCache.fileThumbnailCache.get(path);
            }
        }

        if (cached != null) {
            imageView.setBackgroundResource(R.drawable.bg_double_border);
            imageView.setImageBitmap(cached.bitmap);
        } else if (!ThumbnailHelper.hasThumbnail(context, Uri.fromFile((File) item.file))) {
            String extension = FileUtils.getExtension(item.name);
            if (FileTypeUtils.isHwp(extension)) {
                imageView.setImageResource(R.drawable.thumbnail_hwp);
            } else if (FileTypeUtils.isShow(extension)) {
                imageView.setImageResource(R.drawable.thumbnail_show);
            } else if (FileTypeUtils.isCalc(extension)) {
                imageView.setImageResource(R.drawable.thumbnail_calc);
            } else if (FileTypeUtils.isWrite(extension)) {
                imageView.setImageResource(R.drawable.thumbnail_write);
            } else if (FileTypeUtils.isPdf(extension)) {
                imageView.setImageResource(R.drawable.thumbnail_pdf);
            }
        }
    }

    /**
     * cancel(true) allows a running task's thread to be interrupted; the list is emptied
     * afterwards.
     */
    public static void cancelPendingTasks() {
        Iterator<ThumbnailLoadTask> iterator = ThumbnailCache.pendingTasks.iterator();
        while (iterator.hasNext()) {
            iterator.next().cancel(true);
        }

        ThumbnailCache.pendingTasks.clear();
    }

    /**
     * Non-local files are ignored. A cached bitmap is shown at once even when outdated. A
     * MODE_SAVE task is then queued when nothing is cached or an update is needed, provided
     * ThumbnailHelper reports a thumbnail for the file.
     */
    public static void showLocalThumbnail(Context context, FileItem item, int size, ImageView imageView, int placeholderResId) {
        if ((item.file instanceof LocalFile)) {
            if (ThumbnailCache.thumbnailSize == 0) {
                ThumbnailCache.thumbnailSize = context.getResources().getDimensionPixelSize(R.dimen.filelist_item_thumbnail_size);
            }

            String path = item.file.getPath();
            CachedThumbnail cached = (CachedThumbnail) ThumbnailCache.memoryCache.get(path);
            boolean needsUpdate = false;
            if ((cached != null) && ((ThumbnailCache.needsThumbnailUpdate(context, item, true)) && (cached != null))) {
                needsUpdate = true;
            }

            if (cached != null) {
                imageView.setBackgroundResource(R.drawable.bg_border);
                imageView.setImageBitmap(cached.bitmap);
            } else {
                imageView.setBackgroundDrawable(null);
                if (placeholderResId > 0) {
                    imageView.setImageResource(placeholderResId);
                }
            }

            if (((cached == null) || (needsUpdate)) && (ThumbnailHelper.hasThumbnail(context, Uri.fromFile((File) item.file)))) {
                // Walks backwards so that removing a finished task does not skip the next element.
                for (int index = ThumbnailCache.pendingTasks.size() - 1; index >= 0; --index) {
                    ThumbnailLoadTask task = ThumbnailCache.pendingTasks.get(index);
                    if (task.getStatus() == AsyncTask.Status.FINISHED) {
                        ThumbnailCache.pendingTasks.remove(task);
                    }
                }

                // keep at most ten pending tasks, dropping the oldest
                if (ThumbnailCache.pendingTasks.size() > 10) {
                    // Only one task is dropped per call: with 11 unfinished tasks, removing the
                    // first and adding the new one leaves 11 again.
                    ThumbnailLoadTask oldest = ThumbnailCache.pendingTasks.get(0);
                    if (oldest.getStatus() == AsyncTask.Status.RUNNING) {
                        // Only a running task is cancelled; a task that has not started is just
                        // removed from the list.
                        oldest.cancel(true);
                    }

                    ThumbnailCache.pendingTasks.remove(0);
                }

                ThumbnailLoadTask task = new ThumbnailLoadTask(context, size, imageView, ThumbnailCache.thumbnailSize, ThumbnailCache.thumbnailSize, R.drawable.bg_border);
                task.mode = ThumbnailLoadTask.MODE_SAVE;
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new FileItem[]{item});
                ThumbnailCache.pendingTasks.add(task);
            }
        }
    }

    /**
     * Drops one task from pendingTasks without cancelling it.
     */
    public static void removeTask(ThumbnailLoadTask task) {
        ThumbnailCache.pendingTasks.remove(task);
    }

    /**
     * Stores into memoryCache with the earlier of the two times, which is the stamp that
     * needsThumbnailUpdate compares against.
     */
    public static void cacheLocalThumbnail(String path, Bitmap bitmap, long fileTime, long thumbnailTime) {
        long time = ThumbnailCache.minTime(fileTime, thumbnailTime);
        CachedThumbnail cached = new CachedThumbnail(bitmap, time);
        ThumbnailCache.memoryCache.put(path, cached);
    }

    /**
     * Checks memoryCache. With an entry, returns false only when thumbnail.png exists and the
     * earlier of the two times is not after the entry's. Example: an entry of 1000, a document
     * time of 2000 and a thumbnail time of 1200 give 1200, so the result is true. Without an
     * entry, returns true exactly when thumbnail.png exists.
     */
    public static boolean needsThumbnailUpdate(Context context, FileItem item, boolean requireFile) {
        boolean result = false;
        String path = item.file.getPath();
        CachedThumbnail cached = (CachedThumbnail) ThumbnailCache.memoryCache.get(path);
        File thumbnailFile = new File(FileUtils.getCacheDirPath(context, Uri.fromFile((File) item.file)), "thumbnail.png");
        boolean exists = thumbnailFile.exists();
        if (cached != null) {
            long time = ThumbnailCache.minTime(item.file.getLastModified(), thumbnailFile.lastModified());
            if ((exists) && (time <= cached.time)) {
                if ((!(exists)) && (requireFile)) {
                    result = true;
                }
                return result;
            }
            result = true;
            return result;
        } else if (exists) {
            result = true;
        }

        return result;
    }

    /**
     * Compares only the document's own time with the entry in fileThumbnailCache; no entry means
     * not outdated.
     */
    public static boolean isThumbnailOutdated(FileItem item) {
        CachedThumbnail cached = (CachedThumbnail) ThumbnailCache.fileThumbnailCache.get(item.file.getPath());
        boolean outdated = cached != null ? item.file.getLastModified() > cached.time ? true : false : false;
        return outdated;
    }

    public static void cancelCacheTasks() {
        Iterator<ThumbnailLoadTask> iterator = ThumbnailCache.cacheTasks.iterator();
        while (iterator.hasNext()) {
            iterator.next().cancel(true);
        }

        ThumbnailCache.cacheTasks.clear();
    }

    /**
     * Removes the task from cacheTasks without cancelling it.
     */
    public static void removeCacheTask(ThumbnailLoadTask task) {
        ThumbnailCache.cacheTasks.remove(task);
    }

    /**
     * Recent-preview counterpart of cacheLocalThumbnail, writing into fileThumbnailCache.
     */
    public static void cacheThumbnail(String path, Bitmap bitmap, long fileTime, long thumbnailTime) {
        long time = ThumbnailCache.minTime(fileTime, thumbnailTime);
        CachedThumbnail cached = new CachedThumbnail(bitmap, time);
        ThumbnailCache.fileThumbnailCache.put(path, cached);
    }

    /**
     * Shows a recent document's thumbnail: the cached bitmap when it is still current, else the
     * document kind's placeholder while a MODE_LOAD task loads the bitmap into the cache and the
     * view.
     */
    public static void load(Context context, FileItem item, ImageView imageView, int width, int height) {
        // The cache was sized before RecentPreviewFragment read maxCount; it must hold a full set.
        if (ThumbnailCache.fileThumbnailCache.maxSize() < RecentPreviewFragment.maxCount + 1) {
            ThumbnailCache.fileThumbnailCache.resize(RecentPreviewFragment.maxCount + 1);
        }

        CachedThumbnail cached = (CachedThumbnail) ThumbnailCache.fileThumbnailCache.get(item.file.getPath());
        // A cached bitmap is used only when the document has not been modified since the recorded
        // time.
        if ((cached != null) && (!ThumbnailCache.isThumbnailOutdated(item))) {
            imageView.setBackgroundResource(R.drawable.bg_double_border);
            imageView.setImageBitmap(cached.bitmap);
            return;
        }

        // The placeholder is set before any background load, so the view shows the document kind
        // while the task runs.
        String extension = FileUtils.getExtension(item.name);
        if (FileTypeUtils.isHwp(extension)) {
            imageView.setImageResource(R.drawable.thumbnail_hwp);
        } else if (FileTypeUtils.isShow(extension)) {
            imageView.setImageResource(R.drawable.thumbnail_show);
        } else if (FileTypeUtils.isCalc(extension)) {
            imageView.setImageResource(R.drawable.thumbnail_calc);
        } else if (FileTypeUtils.isWrite(extension)) {
            imageView.setImageResource(R.drawable.thumbnail_write);
        } else if (FileTypeUtils.isPdf(extension)) {
            imageView.setImageResource(R.drawable.thumbnail_pdf);
        }

        // Non-local items keep only the placeholder.
        if (item.file instanceof LocalFile) {
            // Example: a width and height of 0 fall back to the list thumbnail dimension, while
            // 200 by 300 gives 300.
            int size = Math.max(width, height);
            if (size <= 0) {
                size = context.getResources().getDimensionPixelSize(R.dimen.filelist_item_thumbnail_size);
            }
            // The path's hash stands for the position: the task only fills the view if no later
            // load retagged it.
            ThumbnailLoadTask task = new ThumbnailLoadTask(context, item.file.getPath().hashCode(), imageView, size, height, R.drawable.bg_double_border);
            task.mode = ThumbnailLoadTask.MODE_LOAD;
            // Added before execution so that clear can cancel the task even if it has not started.
            ThumbnailCache.cacheTasks.add(task);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new FileItem[]{item});
        }
    }

    /**
     * Stops the recent-preview loads and empties their cache.
     */
    public static void clear() {
        ThumbnailCache.cancelCacheTasks();
        ThumbnailCache.fileThumbnailCache.evictAll();
    }

    /**
     * Looks only at fileThumbnailCache and ignores whether the entry is outdated.
     */
    public static boolean hasCachedThumbnail(FileItem item) {
        boolean present = (ThumbnailCache.fileThumbnailCache == null) || (ThumbnailCache.fileThumbnailCache.get(item.file.getPath()) == null) ? false : true;

        return present;
    }
}
