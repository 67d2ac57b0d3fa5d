/*
 * Holds the sort order constants and the listing call that the browser fragments reach through
 * openDirectory, passing the folder to show and their current sortBy value.
 */
package com.fendavio.office.namager.file;

import java.util.ArrayList;

/**
 * Lists the entries of a folder for a file browser, filtered and sorted. The browser wraps each
 * entry in a FileItem.
 */
public interface FileSource {
    int SORT_BY_NAME = 0;
    int SORT_BY_DATE = 1;
    int SORT_BY_SIZE = 2;
    int SORT_BY_TYPE = 3;

    /**
     * Folders come first, then files, each group ordered by sortBy (one of SORT_BY_*). Returns an
     * empty list when the folder cannot be read.
     */
    ArrayList<ManagedFile> list(AbstractFile directory, int sortBy);
}
