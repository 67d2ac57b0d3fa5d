/*
 * Action that opens a dialog showing the application name and the installed version name, with an
 * OK button that has no handler.
 */
package com.fendavio.office.dislikeshow.action;

import android.app.AlertDialog;
import android.content.pm.PackageManager;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Shows the application's name and version.
 */
public class AboutAction extends ShowAction {

    public AboutAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        String version;
        try {
            // The version name comes from the package manager's info for this package.
            version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the dialog still opens with an empty version.
            version = "";
        }
        new AlertDialog.Builder(getActivity())
            .setTitle(R.string.about)
            .setMessage(getActivity().getString(R.string.show_about_text, getActivity().getApplicationName(), version))
            .setPositiveButton(android.R.string.ok, null)
            .show();
    }
}
