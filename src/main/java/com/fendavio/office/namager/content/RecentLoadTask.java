/*
 * Reads the recorded recent paths off the main thread, turns those that name an existing regular
 * file into FileItems, and hands the list to a PreviewDataListener on the main thread. addRecent
 * is the writer and rewrites the whole newline-joined string on each call. setListener must be
 * called before execute, because onPostExecute calls the listener without a null check.
 */
package com.fendavio.office.namager.content;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.fendavio.office.namager.FileItem;
import com.fendavio.office.namager.file.LocalFile;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Loads the recently opened files. Their paths are kept newest first in the preferences
 * "recent_files", key "paths", one per line. Files that no longer exist are left out of the result
 * but stay recorded.
 */
public class RecentLoadTask extends AsyncTask<Void, Void, ArrayList<FileItem>> {

    private static final String PREFS = "recent_files";
    private static final String KEY = "paths";
    /**
     * Cap on the number of stored paths; addRecent drops the oldest entries beyond it.
     */
    private static final int MAX_COUNT = 30;

    private final Activity activity;
    private PreviewDataListener listener;
    /**
     * False when no path is recorded at all.
     */
    private boolean hasRecords;

    public RecentLoadTask(Activity activity) {
        this.activity = activity;
    }

    public void setListener(PreviewDataListener listener) {
        this.listener = listener;
    }

    private static ArrayList<String> readPaths(Context context) {
        String stored = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "");
        ArrayList<String> paths = new ArrayList<>();
        // Without this check an unset key would split into a single empty path.
        if (!TextUtils.isEmpty(stored)) {
            paths.addAll(Arrays.asList(stored.split("\n")));
        }
        return paths;
    }

    /**
     * Puts the path at the top of the recent list, dropping an earlier entry of the same path and
     * the oldest entries beyond the maximum.
     */
    public static synchronized void addRecent(Context context, String path) {
        // With [a, b, c] stored, adding b gives [b, a, c]; at the cap of 30, adding a new path
        // drops the last, oldest entry. The method is synchronized, so two concurrent calls cannot
        // both read the old list and lose a write.
        ArrayList<String> paths = readPaths(context);
        // remove(Object) drops only the first equal entry; every write goes through here, so a
        // path is stored at most once.
        paths.remove(path);
        paths.add(0, path);
        while (paths.size() > MAX_COUNT) {
            paths.remove(paths.size() - 1);
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes to disk later, so a following
        // readPaths already sees the change.
        prefs.edit().putString(KEY, TextUtils.join("\n", paths)).apply();
    }

    @Override
    protected ArrayList<FileItem> doInBackground(Void... params) {
        ArrayList<String> paths = readPaths(activity);
        // This is set from the stored list, not from the result, so recorded paths that all point
        // at missing files give onFilesLoaded an empty list rather than onListEmpty.
        hasRecords = !paths.isEmpty();
        ArrayList<FileItem> items = new ArrayList<>();
        for (String path : paths) {
            LocalFile file = new LocalFile(path);
            // Folders are skipped as well as missing files.
            if (file.exists() && !file.isDirectory()) {
                items.add(new FileItem(file));
            }
        }
        return items;
    }

    @Override
    protected void onPostExecute(ArrayList<FileItem> items) {
        if (hasRecords) {
            listener.onFilesLoaded(items);
        } else {
            listener.onListEmpty();
        }
    }
}
