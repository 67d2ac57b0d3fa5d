/*
 * Keeps the favourite paths as one newline-joined string in private SharedPreferences and rebuilds
 * the list on every call, so there is no cache to get stale. Adding and removing write the whole
 * list back and broadcast the change within this app.
 */
package com.fendavio.office.namager.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fendavio.office.namager.file.AbstractFile;
import com.fendavio.office.namager.observer.BroadcastObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The favourite files and folders: their paths, newest first, newline separated, in the
 * SharedPreferences "favorites" under key "paths". Each change is broadcast inside the app
 * (BroadcastObserver.TYPE_FAVORITE).
 */
public final class FavoriteUtil {
    private static SharedPreferences preferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences("favorites", 0);
    }

    /**
     * The favourite paths, newest first.
     */
    public static ArrayList<String> getFavorites(Context context) {
        String paths = preferences(context).getString("paths", "");
        ArrayList<String> list = new ArrayList<>();
        // Splitting an empty string would give one empty path, so an empty value is turned into an
        // empty list.
        if (!paths.isEmpty()) {
            list.addAll(Arrays.asList(paths.split("\n")));
        }
        return list;
    }

    private static void save(Context context, ArrayList<String> paths) {
        // The inverse of getFavorites: joining with "\n" is exactly what the split there undoes.
        preferences(context).edit().putString("paths", TextUtils.join("\n", paths)).apply();
    }

    public static boolean isFavorite(Context context, AbstractFile file) {
        return getFavorites(context).contains(file.getPath());
    }

    public static void addFavorite(Context context, AbstractFile file) {
        ArrayList<String> paths = getFavorites(context);
        // A path already stored is left where it is, so re-adding neither moves it nor broadcasts.
        if (!paths.contains(file.getPath())) {
            // Index 0 keeps the list newest first.
            paths.add(0, file.getPath());
            save(context, paths);
            notifyChanged(context);
        }
    }

    /**
     * @param notify         broadcast the change
     * @param withDescendants also drop the favourites inside the folder (e.g. when it is deleted)
     */
    public static void removeFavorite(Context context, AbstractFile file, boolean notify, boolean withDescendants) {
        ArrayList<String> paths = getFavorites(context);
        String path = file.getPath();
        boolean changed = paths.remove(path);
        if (withDescendants) {
            // The separator is appended so that removing "/sdcard/Docs" drops "/sdcard/Docs/a.doc"
            // but keeps "/sdcard/Docs2/b.doc".
            changed |= paths.removeIf(p -> p.startsWith(path + File.separator));
        }
        // Nothing is written or broadcast when no path matched.
        if (changed) {
            save(context, paths);
            if (notify) {
                notifyChanged(context);
            }
        }
    }

    private static void notifyChanged(Context context) {
        Intent intent = new Intent(BroadcastObserver.ACTION_FAVORITE_CHANGED);
        // Setting the package limits delivery to receivers of this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
