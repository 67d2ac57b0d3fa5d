/*
 * Deletes items one at a time through the file operator on a worker thread, and removes each row
 * from the fragment's list as soon as its item is gone. On full success the fragment leaves
 * selection mode; on the first failure the task stops and shows the operator's error text.
 */
package com.fendavio.office.namager.local.task;

import android.app.Activity;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.namager.FileException;
import com.fendavio.office.namager.FileItem;
import com.fendavio.office.namager.FileOperator;
import com.fendavio.office.namager.local.LocalFragment;

import java.util.ArrayList;

/**
 * Deletes the given items one by one through the file operator and takes each deleted item out of
 * the list. A failure stops the task and shows the operator's message.
 */
public class DeleteTask extends FileTask {
    public DeleteListener listener;
    /**
     * Written on the worker thread just before returning false; read only in onPostExecute, which
     * AsyncTask runs after doInBackground.
     */
    private String errorMessage;

    public DeleteTask(Activity activity, LocalFragment fragment, FileOperator fileOperator) {
        super(activity, fragment, fileOperator);
    }

    @Override
    int getTitleResId() {
        return R.string.confirm_deletion_title;
    }

    @Override
    String getMessage() {
        return null;
    }

    @Override
    protected Boolean doInBackground(FileItem... items) {
        for (FileItem item : items) {
            if (isCancelled()) {
                break;
            }
            // One call per item, so every deleted item is published, and its row removed, before
            // the next one starts.
            ArrayList files = new ArrayList();
            files.add(item.file);
            try {
                fileOperator.delete(files);
            } catch (FileException e) {
                errorMessage = e.getMessage();
                // Items after the failing one are not tried; those before it are already deleted
                // and their rows removed.
                return false;
            }
            // Hands the item to onProgressUpdate on the UI thread; rows of items not reached yet
            // stay listed.
            publishProgress(item);
        }
        return true;
    }

    @Override
    protected void onProgressUpdate(FileItem... items) {
        fragment.removeItem(items[0]);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        dismissProgress();
        // Selection mode is left only after every item was deleted; a failure keeps the selection
        // as it was.
        if (success) {
            fragment.exitSelectionMode();
        } else {
            fragment.showErrorMessage(errorMessage);
        }
    }

    @Override
    protected void onCancelled() {
        dismissProgress();
        // The listener is optional; rows already removed are not put back.
        if (listener != null) {
            listener.onDeleteCancelled();
        }
    }
}
