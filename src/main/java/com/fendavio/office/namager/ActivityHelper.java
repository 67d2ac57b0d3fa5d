/*
 * Routes the file manager's navigation. Sections go through showSection, which swaps a fragment
 * into home_content under a tag, while the online, uploader, help and preference screens start as
 * activities with intent extras. One eagerly created instance serves all callers through get. It
 * keeps no state of its own; the only value it stores is the initial folder, written to shared
 * preferences.
 */
package com.fendavio.office.namager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.namager.content.FavoriteFragment;
import com.fendavio.office.namager.content.RecentFragment;
import com.fendavio.office.namager.help.HelpActivity;
import com.fendavio.office.namager.local.AllFilesFragment;
import com.fendavio.office.namager.local.LocalFragment;
import com.fendavio.office.namager.online.SelectOnlineActivity;
import com.fendavio.office.namager.online.UploaderActivity;

/**
 * Opens the home screen's sections and the manager's other screens. A section is a fragment in
 * the home_content container; on a phone it goes on the back stack so Back returns to the home
 * buttons.
 */
public final class ActivityHelper {
    private static final ActivityHelper instance = new ActivityHelper();

    public static ActivityHelper get() {
        return instance;
    }

    /**
     * True when a screen should open as its own activity rather than as a fragment in
     * home_content: on phones, or when the activity has no home_content.
     */
    public boolean launchActivity(Activity activity) {
        // Either test alone is enough: a tablet layout without home_content still returns true.
        return !activity.getResources().getBoolean(R.bool.isTablet) || activity.findViewById(R.id.home_content) == null;
    }

    public void startActivity(Activity activity, Intent intent, int requestCode) {
        // Results come back to the given activity's onActivityResult with requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public void startLocal(Activity activity) {
        showSection(activity, new LocalFragment(), "LocalFragment");
    }

    public void startRecent(Activity activity) {
        showSection(activity, new RecentFragment(), "RecentFragment");
    }

    public void startFavorite(Activity activity) {
        showSection(activity, new FavoriteFragment(), "FavoriteFragment");
    }

    /**
     * @param filterType the document filter the list starts with, passed as argument "filterType"
     */
    public void startAllDocs(Activity activity, int filterType) {
        // Tagged without the filter, so while an All documents list is already shown, calling this
        // again with another filterType returns early and the shown list keeps its filter.
        AllFilesFragment fragment = new AllFilesFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("filterType", filterType);
        fragment.setArguments(arguments);
        showSection(activity, fragment, "AllFilesFragment");
    }

    /**
     * Lists the documents under storage whose names hold the query as All documents does; the
     * query is passed as argument SearchManager.QUERY, and a new query replaces the list shown.
     */
    public void startSearch(Activity activity, String query) {
        AllFilesFragment fragment = new AllFilesFragment();
        Bundle arguments = new Bundle();
        arguments.putString(SearchManager.QUERY, query);
        fragment.setArguments(arguments);
        // The query is part of the tag: searching for report twice keeps the shown list, while a
        // different query gives a new tag and replaces it.
        showSection(activity, fragment, "AllFilesFragment:" + query);
    }

    public void startOnline(Activity activity, String onlineTag) {
        // The tag travels as the extra onlineTag for SelectOnlineActivity to read.
        activity.startActivity(new Intent(activity, SelectOnlineActivity.class).putExtra("onlineTag", onlineTag));
    }

    public void startUploaderActivity(Activity activity, String[] paths) {
        // The paths go as a String array extra named filePaths.
        activity.startActivity(new Intent(activity, UploaderActivity.class).putExtra("filePaths", paths));
    }

    /**
     * The help pages are online.
     */
    public void startHelpActivity(Activity activity) {
        activity.startActivity(new Intent(activity, HelpActivity.class));
    }

    /**
     * A plain box with the app's name and version, read from the package.
     */
    public void showAboutDialog(Activity activity) {
        PackageManager manager = activity.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
            // The title is the application label, and the message fills about_version with
            // versionName. The OK button has no listener and simply dismisses the box.
            new AlertDialog.Builder(activity).setTitle(info.applicationInfo.loadLabel(manager))
                    .setMessage(activity.getString(R.string.about_version, info.versionName))
                    .setPositiveButton(R.string.ok, null).show();
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always there
        }
    }

    public void startPreferenceActivity(Activity activity) {
        // Request code 107 identifies the preference result in the calling activity.
        startActivity(activity, new Intent(activity, ManagerPreferenceActivity.class), 107);
    }

    /**
     * Stores the folder the local browser opens next time.
     */
    public void setInitDirPath(Context context, String path) {
        // Mode 0 keeps the file private to the app; apply writes in the background without waiting
        // for the result.
        context.getSharedPreferences("pref_manager_activity_helper", 0).edit().putString("key_init_dir_path", path).apply();
    }

    /**
     * Replaces the fragment in home_content unless it already shows this section.
     */
    private void showSection(Activity activity, Fragment fragment, String tag) {
        FragmentManager manager = activity.getFragmentManager();
        Fragment current = manager.findFragmentById(R.id.home_content);
        // Compares tags rather than fragment classes, so a matching tag makes the call a no-op and
        // nothing is created or stacked twice.
        if (current != null && tag.equals(current.getTag())) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.home_content, fragment, tag);
        // On tablets the replace is not put on the back stack, so Back does not restore the
        // previous section.
        if (!activity.getResources().getBoolean(R.bool.isTablet)) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }
}
