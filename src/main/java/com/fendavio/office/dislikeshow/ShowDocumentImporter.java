/*
 * Loads a deck and prepares its screen. load creates a DocumentSession, stores it both in the
 * activity's presentation and in SessionRegistry, and starts a LoadDocumentTask reporting back
 * here. onLoaded ignores results for a finishing activity or a missing presentation, and reports
 * errors through onLoadError. Otherwise it records the slide size, sets up views, notes and
 * preferences, and opens the starting slide.
 */
package com.fendavio.office.dislikeshow;

import com.fendavio.office.dislikeshow.doc.DocumentSession;
import com.fendavio.office.dislikeshow.doc.LoadDocumentTask;

/**
 * Loads the presentation at a path into a new session of the activity and, once loaded, sets up
 * its screen: views, notes and find text, preferences, the first slide and a pending search.
 */
public class ShowDocumentImporter extends com.tf.common.framework.documentloader.DocumentLoader implements LoadDocumentTask.Listener {
    private final ShowActivity activity;

    public ShowDocumentImporter(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void load(String path) {
        DocumentSession session = new DocumentSession(activity, path);
        // The session is published before loading starts, so getters see it while the deck is
        // still null.
        activity.getPresentation().getState().session = session;
        SessionRegistry.getInstance().current = session;
        session.loadTask = new LoadDocumentTask(session, this);
        session.loadTask.execute();
    }

    @Override
    public void onLoaded(DocumentSession session, Throwable error) {
        if (activity.isFinishing() || activity.getPresentation() == null) {
            return;
        }
        if (error != null) {
            activity.onLoadError(new com.tf.show.filter.event.LoadErrorEvent(error));
            return;
        }
        java.awt.Dimension size = session.showDoc.getSlideSize();
        // Stored before the views are built, so they are created at the deck's slide size.
        ShowDisplayInfo.getInstance().slideSize = size;
        activity.initializeView();
        activity.markSlideShowReady(true);
        activity.updateHasNotes();
        activity.applyPreferences();
        // An initial page outside the deck falls back to the first slide; with 5 slides, 7 or -1
        // both give 0.
        int page = activity.initialPage < 0 || activity.initialPage >= session.getSlideCount() ? 0 : activity.initialPage;
        // Resetting to -1 makes the first event report no previous slide, whatever index was left
        // from before.
        activity.getPresentation().currentIndex = -1;
        // Shows the page badge, with no animation or transition.
        activity.getPresentation().moveTo(page, false, false, false, true);
        activity.onSlideShowStarted();
        // A search key given on opening triggers the cleanup step after the show has started.
        if (activity.searchKey != null) {
            activity.onSlideShowCleanup();
        }
    }
}
