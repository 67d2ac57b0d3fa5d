package com.fendavio.office.namager.content;

import java.util.ArrayList;

/**
 * Receives the result of a RecentLoadTask.
 */
public interface PreviewDataListener {

    /**
     * The recent files that still exist, newest first.
     */
    void onFilesLoaded(ArrayList files);

    /**
     * No recent file is recorded.
     */
    void onListEmpty();
}
