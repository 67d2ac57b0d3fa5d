/*
 * Picks how to open a file from its extension: word, spreadsheet and presentation files go to this
 * app's own activities by class name, HWP and PDF files to any app that takes the matching intent.
 * All public entry points funnel into start, which checks the file, launches it and records it in
 * the recent documents on success.
 */
package com.fendavio.office.namager.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.namager.content.RecentLoadTask;
import com.fendavio.office.namager.file.AbstractFile;
import com.tf.thinkdroid.common.util.FileTypeUtils;
import com.tf.thinkdroid.common.util.FileUtils;

import java.io.File;

/**
 * Opens a document in the editor for its type: word documents, spreadsheets and presentations
 * in this app's editors, HWP and PDF files in another app.
 */
public final class FileOpener {
    /** Request code of an editor started for result; the home screen refreshes on return. */
    private static final int REQUEST_EDITOR = 104;

    public static boolean open(Activity activity, AbstractFile file) {
        // Default opening: for result, recorded in recent documents, no search word.
        return open(activity, file, null);
    }

    /**
     * @param searchKey the word the editor finds once the document is open (extra "search-key"), or null
     */
    public static boolean open(Activity activity, AbstractFile file, String searchKey) {
        return start(activity, file, true, true, false, searchKey);
    }

    /**
     * @param forResult   start an editor of this app for result, so the caller hears when it ends
     * @param addToRecent record the file in the recent documents
     */
    public static boolean openWithFlags(Activity activity, AbstractFile file, boolean forResult, boolean addToRecent) {
        return start(activity, file, forResult, addToRecent, false, null);
    }

    /**
     * Opens a document that was just created (the editor gets extra newfile=true).
     */
    public static boolean openNewFile(Activity activity, AbstractFile file) {
        return start(activity, file, true, true, true, null);
    }

    /**
     * Returns true only once an activity was started; an unknown type, a path that is not a
     * regular file, or a refused start all show the same toast and return false.
     */
    private static boolean start(Activity activity, AbstractFile file, boolean forResult, boolean addToRecent, boolean newFile, String searchKey) {
        String path = file.getPath();
        Uri uri = Uri.fromFile(new File(path));
        String extension = FileUtils.getExtension(file.getName());
        String editor = null;
        Intent intent;
        // Checked in this order, so an extension that several checks accept goes to the first
        // matching editor.
        if (FileTypeUtils.isCalc(extension)) {
            editor = "com.tf.thinkdroid.calc.edit.CalcEditorActivity";
        } else if (FileTypeUtils.isWrite(extension)) {
            // A new word document is made to be edited; others open in the viewer.
            editor = newFile ? "com.tf.thinkdroid.write.ni.editor.TFMWriteEditorActivity"
                    : "com.tf.thinkdroid.write.ni.viewer.WriteViewerActivity";
        } else if (FileTypeUtils.isShow(extension)) {
            editor = "com.fendavio.office.dislikeshow.ShowEditorActivity";
        }
        if (editor != null) {
            // setClassName with the activity resolves the class within this app's package, so only
            // these editors are targeted.
            intent = new Intent(Intent.ACTION_VIEW, uri).setClassName(activity, editor);
            if (newFile) {
                intent.putExtra("newfile", true);
            }
            // Put even when null; the editor then gets no search word.
            intent.putExtra("search-key", searchKey);
        } else if (FileTypeUtils.isHwp(extension)) {
            // HWP files are offered to any app handling this action and category.
            intent = new Intent("com.hancom.intent.action.OPENER", uri);
            intent.addCategory("com.hancom.intent.category.HWP");
        } else if (FileTypeUtils.isPdf(extension)) {
            // The MIME type is set explicitly so any PDF viewer can match the intent.
            intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf");
        } else {
            intent = null;
        }
        // Checked after choosing an intent, so both an unsupported type and a missing file give
        // the same failure.
        if (intent == null || !new File(path).isFile()) {
            Toast.makeText(activity, R.string.msg_failed_to_open, Toast.LENGTH_SHORT).show();
            return false;
        }
        try {
            // Only this app's editors are started for result; outside apps are always started
            // plainly, whatever forResult says.
            if (editor != null && forResult) {
                activity.startActivityForResult(intent, REQUEST_EDITOR);
            } else {
                activity.startActivity(intent);
            }
        } catch (RuntimeException e) {
            // no app for the type, or the platform refuses to hand a file: Uri to another app
            Toast.makeText(activity, R.string.msg_failed_to_open, Toast.LENGTH_SHORT).show();
            return false;
        }
        // Recorded only after a successful start, so failed opens stay out of recent documents.
        if (addToRecent) {
            RecentLoadTask.addRecent(activity, path);
        }
        return true;
    }
}
