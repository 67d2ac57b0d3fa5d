/*
 * Holds an open presentation's file path, loaded document, and load and save tasks, and answers
 * slide queries against the document. Every slide lookup goes through getSlideCount, which is 0
 * while showDoc is null, so queries made before loading report no slides instead of failing.
 * Attribute lookups always return the caller's default.
 */
package com.fendavio.office.dislikeshow.doc;

import android.content.Context;

import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.Slide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * An open presentation: its file, the loaded document, the tasks that load and save it, and its
 * attributes (DRM flags and permissions).
 */
public class DocumentSession {
    /** 0 while loading, 4 once read, 6 once fully loaded. */
    public int loadState;
    public LoadDocumentTask loadTask;
    public SaveDocumentTask saveTask;
    public final List<Object> callbacks = new ArrayList<>();
    public ShowDoc showDoc;
    public Context taskContext;
    /** The error of the last save, null after a successful one. */
    public Throwable saveError;
    public String filePath;

    public DocumentSession(Context context, String filePath) {
        this.taskContext = context;
        this.filePath = filePath;
    }

    public int getSlideCount() {
        return showDoc == null ? 0 : showDoc.getSlideCount();
    }

    /** The id of the slide at index, or -1 when there is none. */
    public int getSlideId(int index) {
        Slide slide = getSlide(index);
        return slide == null ? -1 : slide.slideId;
    }

    /** The slide at index, or null when there is none. */
    public Slide getSlide(int index) {
        // The bounds check through getSlideCount means showDoc is only touched when it is loaded
        // and the index is valid.
        return index < 0 || index >= getSlideCount() ? null : showDoc.getSlide(index);
    }

    /** The index of the slide with this id, or -1. */
    public int indexOf(int slideId) {
        // A linear scan that returns the first match, so with duplicate ids the lower index wins.
        for (int i = 0; i < getSlideCount(); i++) {
            if (showDoc.getSlide(i).slideId == slideId) {
                return i;
            }
        }
        return -1;
    }

    public boolean isWritable() {
        // File.canWrite is false for a missing file, so a path that does not exist yet counts as
        // not writable.
        return filePath != null && new File(filePath).canWrite();
    }

    /** True while the document is loaded or saved. */
    public boolean isBusy() {
        // && binds tighter than ||, so the session is busy whenever loading is unfinished, or when
        // a save task exists and is running.
        return loadState < 6 || saveTask != null && saveTask.isRunning();
    }

    public boolean isLoaded() {
        return loadState >= 6;
    }

    public boolean canShowSlide(int index) {
        return getSlide(index) != null;
    }

    /** No file here carries DRM flags or permissions, so each attribute has its default. */
    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        return defaultValue;
    }
}
