/*
 * Declares what a storage backend does with its files: it says whether one file may be shared or
 * sent, deletes or sends a batch, and opens one file from an activity. Any of these may fail with
 * FileException.
 */
package com.fendavio.office.namager;

import android.app.Activity;

import com.fendavio.office.namager.file.AbstractFile;

import java.util.ArrayList;

/**
 * The operations a file browser applies to the files of one storage.
 */
public interface FileOperator {
    boolean canShare(AbstractFile file);

    boolean canSend(AbstractFile file);

    /**
     * @param files AbstractFile elements
     */
    void delete(ArrayList files) throws FileException;

    /**
     * Sends the files to another app.
     *
     * @param files AbstractFile elements
     */
    void send(ArrayList files) throws FileException;

    void open(Activity activity, AbstractFile file) throws FileException;
}
