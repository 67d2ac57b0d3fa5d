/*
 * Fans document changes out to two groups: each registered ShowEventListener receives a
 * DocumentChangeEvent, and then any Runnable among the generic listeners is run. Selection updates
 * only refresh the view mode, and comment listeners are dropped.
 */
package com.fendavio.office.dislikeshow.doc;

import com.fendavio.office.dislikeshow.SlideViewMode;
import com.fendavio.office.dislikeshow.event.DocumentChangeEvent;
import com.fendavio.office.dislikeshow.event.ShowEventListener;
import com.tf.show.doc.Slide;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the screens about document changes: the editor (a ShowEventListener) and any other
 * listeners hear each change.
 */
public class ShowDocHelper {

    /** A list of listeners. */
    public static final class Listeners {
        final List<Object> listeners = new ArrayList<>();

        public void addListener(Object listener) {
            listeners.add(listener);
        }
    }

    /** Listeners of changes to the document model; none is kept apart from the event listeners. */
    public Listeners changeSupport;
    private final Listeners dispatcher = new Listeners();
    private final List<ShowEventListener> eventListeners = new ArrayList<>();
    private SlideViewMode viewMode;

    public void addListener(Object listener) {
        dispatcher.addListener(listener);
    }

    public void setViewMode(SlideViewMode mode) {
        viewMode = mode;
    }

    public void addDocumentEventListener(ShowEventListener listener) {
        eventListeners.add(listener);
    }

    /** Nothing tells of shape comments, so the listener is not kept. */
    public void setCommentListener(Object listener) {
    }

    /** The document holder keeps the selection; the view mode shows the changed one. */
    public void updateSelection(Slide slide, int index) {
        // The slide and index are not used; with no view mode set, nothing happens.
        if (viewMode != null) {
            viewMode.refresh();
        }
    }

    /** Tells the event listeners that the document changed. */
    public void fireDocumentChanged(int type, int fromIndex) {
        DocumentChangeEvent event = new DocumentChangeEvent(type, fromIndex);
        // A copy is iterated so a listener may register another during dispatch; the new one hears
        // only later changes.
        for (ShowEventListener listener : new ArrayList<>(eventListeners)) {
            listener.onDocumentChanged(event);
        }
        for (Object listener : dispatcher.listeners) {
            // Generic listeners that are not Runnable are kept but never called here.
            if (listener instanceof Runnable) {
                ((Runnable) listener).run();
            }
        }
    }
}
