package com.fendavio.office.namager;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.namager.content.FavoriteFragment;
import com.fendavio.office.namager.content.RecentFragment;
import com.fendavio.office.namager.local.AllFilesFragment;
import com.fendavio.office.namager.local.LocalFragment;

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
        return !activity.getResources().getBoolean(R.bool.isTablet) || activity.findViewById(R.id.home_content) == null;
    }

    public void startActivity(Activity activity, Intent intent, int requestCode) {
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
        AllFilesFragment fragment = new AllFilesFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("filterType", filterType);
        fragment.setArguments(arguments);
        showSection(activity, fragment, "AllFilesFragment");
    }

    /**
     * Online storage is not available in this app, so there is nothing to open.
     */
    public void startOnline(Activity activity, String onlineTag) {
    }

    /**
     * Upload needs online storage, which this app does not have, so nothing is uploaded.
     */
    public void startUploaderActivity(Activity activity, String[] paths) {
    }

    /**
     * The app ships no help pages, so there is nothing to show.
     */
    public void startHelpActivity(Activity activity) {
    }

    public void startPreferenceActivity(Activity activity) {
        startActivity(activity, new Intent(activity, ManagerPreferenceActivity.class), 107);
    }

    /**
     * Stores the folder the local browser opens next time.
     */
    public void setInitDirPath(Context context, String path) {
        context.getSharedPreferences("pref_manager_activity_helper", 0).edit().putString("key_init_dir_path", path).apply();
    }

    /**
     * Replaces the fragment in home_content unless it already shows this section.
     */
    private void showSection(Activity activity, Fragment fragment, String tag) {
        FragmentManager manager = activity.getFragmentManager();
        Fragment current = manager.findFragmentById(R.id.home_content);
        if (current != null && current.getClass() == fragment.getClass()) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.home_content, fragment, tag);
        if (!activity.getResources().getBoolean(R.bool.isTablet)) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }
}
