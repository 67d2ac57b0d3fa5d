/*
 * Moves items into targetPath in the background under a progress dialog, giving each a free name
 * there, and tells its listener whether all succeeded or that the user cancelled. Each item is
 * renamed when possible, otherwise copied with FileTask.copy and then deleted through the file
 * operator.
 */
package com.fendavio.office.namager.local.task;

import android.app.Activity;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.namager.FileException;
import com.fendavio.office.namager.FileItem;
import com.fendavio.office.namager.FileOperator;
import com.fendavio.office.namager.local.LocalFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Moves the given items into targetPath. A plain rename is tried first; across storages the item
 * is copied and the original deleted.
 */
public class MoveTask extends FileTask {
    /**
     * Optional; when null, the task ends without telling anyone.
     */
    public MoveListener listener;
    /**
     * Must be set before execute: both the dialog message and doInBackground read it.
     */
    public String targetPath;

    public MoveTask(Activity activity, LocalFragment fragment, FileOperator fileOperator) {
        super(activity, fragment, fileOperator);
    }

    @Override
    int getTitleResId() {
        return R.string.move_title;
    }

    @Override
    String getMessage() {
        return targetPath;
    }

    @Override
    protected Boolean doInBackground(FileItem... items) {
        try {
            for (FileItem item : items) {
                if (isCancelled()) {
                    break;
                }
                File source = new File(item.file.getPath());
                File target = targetFile(targetPath, source.getName());
                // renameTo only works within one file system, so a move to another storage fails
                // here and takes the copy path.
                if (!source.renameTo(target)) {
                    copy(source, target);
                    // A cancel during the copy breaks before the delete, so the original stays and
                    // the partial copy remains in the target.
                    if (isCancelled()) {
                        break;
                    }
                    ArrayList files = new ArrayList();
                    files.add(item.file);
                    // The original goes only after its copy finished without an exception.
                    fileOperator.delete(files);
                }
            }
            return true;
        } catch (IOException | FileException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        dismissProgress();
        if (listener != null) {
            listener.onMoveResult(success);
        }
    }

    @Override
    protected void onCancelled() {
        dismissProgress();
        if (listener != null) {
            listener.onMoveCancelled();
        }
    }
}
