/*
 * Holds the slide view and the undo manager a media controller works with, plus a settable
 * start/stop listener; the two references are fixed at construction.
 */
package com.fendavio.office.dislikeshow.widget;

import com.fendavio.office.dislikeshow.undo.UndoManager;

/**
 * Controls the audio and video shapes of a slide view.
 */
public class MultimediaController {
    final SlideView slideView;
    final UndoManager undoManager;
    /** Hears a media shape start or stop. */
    public Object listener;

    public MultimediaController(SlideView slideView, UndoManager undoManager) {
        this.slideView = slideView;
        this.undoManager = undoManager;
    }
}
