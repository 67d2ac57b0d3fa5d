/*
 * Shared base of the file tasks: onPreExecute shows a progress dialog titled by the subclass,
 * cancelling the dialog asks the task to stop, and subclasses dismiss it when they finish. It also
 * supplies the free-name search and the recursive copy that the copy and move tasks use.
 */
package com.fendavio.office.namager.local.task;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.fendavio.office.namager.FileItem;
import com.fendavio.office.namager.FileOperator;
import com.fendavio.office.namager.ManagerUtils;
import com.fendavio.office.namager.local.LocalFragment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Base of the copy, move and delete tasks: it shows a progress dialog while running, and
 * cancelling the dialog cancels the task between two files.
 */
abstract class FileTask extends AsyncTask<FileItem, FileItem, Boolean> implements DialogInterface.OnCancelListener {
    /**
     * Used on the UI thread for the fragment manager, progress rows, errors and selection mode.
     */
    final LocalFragment fragment;
    /**
     * Deletes through this operator, so delete failures arrive as FileException.
     */
    final FileOperator fileOperator;

    // The activity is not kept: the retained fragment gives the current one.
    FileTask(Activity activity, LocalFragment fragment, FileOperator fileOperator) {
        this.fragment = fragment;
        this.fileOperator = fileOperator;
    }

    /**
     * String resource shown as the dialog title.
     */
    abstract int getTitleResId();

    /**
     * Text shown in the dialog, or null for none.
     */
    abstract String getMessage();

    @Override
    protected void onPreExecute() {
        // The task itself is passed as the dialog's cancel listener, which is how onCancel below
        // gets called.
        ManagerUtils.showProgressDialog(fragment.getFragmentManager(), this, getTitleResId(), getMessage());
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // cancel(false) does not interrupt the worker; loops poll isCancelled between files, so a
        // file being copied still finishes.
        cancel(false);
    }

    final void dismissProgress() {
        ManagerUtils.dismissProgressDialog(fragment.getFragmentManager());
    }

    /**
     * A free name for name in dirPath: "a.doc", then "a (1).doc", "a (2).doc" and so on.
     */
    static File targetFile(String dirPath, String name) {
        File target = new File(dirPath, name);
        int dot = name.lastIndexOf('.');
        // Only a dot after the first character splits off an extension: ".nomedia" keeps its whole
        // name as base and gets ".nomedia (1)", while "a.tar.gz" becomes "a.tar (1).gz".
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        // Names are checked one by one until a free one is found; a name taken between this check
        // and the write is not caught here.
        for (int i = 1; target.exists(); i++) {
            target = new File(dirPath, base + " (" + i + ")" + extension);
        }
        return target;
    }

    /**
     * Copies a file or a whole folder. A cancel stops it between two files.
     */
    final void copy(File source, File target) throws IOException {
        if (source.isDirectory()) {
            File[] children = source.listFiles();
            // listFiles gives null for an unreadable folder, and mkdir fails when the target
            // already exists or its parent is missing; both end the copy with an IOException.
            if (children == null || !target.mkdir()) {
                throw new IOException("Cannot copy " + source);
            }
            for (File child : children) {
                if (isCancelled()) {
                    // Returns without copying the remaining children; whatever was copied so far
                    // stays in the target.
                    return;
                }
                copy(child, new File(target, child.getName()));
            }
        } else {
            // Without copy options, Files.copy throws when the target already exists, so it relies
            // on targetFile having picked a free name.
            Files.copy(source.toPath(), target.toPath());
        }
    }
}
