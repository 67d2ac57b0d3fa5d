/*
 * Holds the open presentation for every screen. The session sits in State and is set by
 * ShowDocumentImporter. currentIndex is changed only through moveTo, which tells each
 * SelectionChangeListener. The shape selection is a single ShapeSelection that all screens share.
 * Slide navigation relies on findVisibleSlide to skip hidden slides unless showHiddenSlides is
 * set. The two caches are cleared by invalidate and by the memory managers, so cached pictures are
 * rebuilt on the next draw.
 */
package com.fendavio.office.dislikeshow;

import com.fendavio.office.dislikeshow.common.view.PreviewSlideView;
import com.fendavio.office.dislikeshow.doc.DocumentSession;
import com.fendavio.office.dislikeshow.doc.ShowDocHelper;
import com.fendavio.office.dislikeshow.event.StateChangeEvent;
import com.tf.drawing.ShapeList;
import com.tf.drawing.ShapeSelection;
import com.tf.show.doc.ShowComment;
import com.tf.show.doc.Slide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The open presentation as the screens see it: the session, the current slide, the selection and
 * the listeners that hear slide changes.
 */
public class DocumentHolder {

    /** Holds the session of the open document. */
    public static final class State {
        /**
         * Set by ShowDocumentImporter.load before loading begins; until then every session-based
         * getter returns null, false or an empty list.
         */
        public DocumentSession session;
    }

    /** Hears the current slide change. */
    public interface SelectionChangeListener {
        void stateChanged(StateChangeEvent event);
    }

    /**
     * Index of the current slide; -1 only for a moment, when ShowDocumentImporter resets it before
     * the first moveTo.
     */
    public int currentIndex;
    public boolean showHiddenSlides;
    /**
     * Read by SlideController.select: when false, taps on comment marks are not checked.
     */
    public boolean showComments = true;
    /**
     * Cached drawings keyed by slide index; cleared in full by invalidate and by
     * ShowAndroidMemoryManager.
     */
    public final Map<Integer, Object> viewCache = new HashMap<>();
    public final Map<Integer, Object> slideCache = new HashMap<>();
    public final List<Object> documentListeners = new ArrayList<>();
    public final List<Object> slideListeners = new ArrayList<>();
    public final List<Object> shapeListeners = new ArrayList<>();
    private final State state = new State();
    private final List<SelectionChangeListener> selectionListeners = new ArrayList<>();
    private final ShowDocHelper docHelper = new ShowDocHelper();
    private final ShapeSelection selection = new ShapeSelection();
    private PreviewSlideView slidesView;

    public State getState() {
        return state;
    }

    /** The open deck, null before it is loaded. */
    public com.tf.show.doc.ShowDoc getDocument() {
        return state.session == null ? null : state.session.showDoc;
    }

    public ShowDocHelper getDocHelper() {
        return docHelper;
    }

    /**
     * Returns the same helper as getDocHelper, so both names reach one object.
     */
    public ShowDocHelper getEventDispatcher() {
        return docHelper;
    }

    public void addSelectionListener(SelectionChangeListener listener) {
        selectionListeners.add(listener);
    }

    public void setSlidesView(PreviewSlideView view) {
        slidesView = view;
    }

    public String getFilePath() {
        return state.session == null ? null : state.session.filePath;
    }

    public boolean isModified() {
        // False when no session or no deck is loaded.
        return state.session != null && state.session.showDoc != null && state.session.showDoc.isModified();
    }

    public Slide getCurrentSlide() {
        return state.session == null ? null : state.session.getSlide(currentIndex);
    }

    /** Drops the cached pictures of the slide (all slides when slide is null) so they are drawn again. */
    public void invalidate(Object slide, boolean all) {
        // Both caches are cleared completely whatever slide and all say; a slides view, if set,
        // then redraws.
        viewCache.clear();
        slideCache.clear();
        if (slidesView != null) {
            slidesView.refresh();
        }
    }

    /** Makes the page the flow view shows the current slide. */
    public void syncFlowPosition(int page) {
        // A negative page or the page already current is ignored. Any other page is made current
        // without animation, transition or page badge.
        if (page >= 0 && page != currentIndex) {
            moveTo(page, false, false, false, false);
        }
    }

    /**
     * The first slide from index on (forward) or back (backward) that is not hidden; the slide
     * count or -1 when none is.
     */
    public int findVisibleSlide(int index, boolean forward) {
        // Needs a loaded session. A start index past the end (forward) or below zero (backward)
        // returns the bound at once.
        DocumentSession session = state.session;
        int count = session.getSlideCount();
        // Example: 5 slides with slide 2 hidden; from 2 forward this returns 3, from 2 backward it
        // returns 1.
        for (int i = index; forward ? i < count : i >= 0; i += forward ? 1 : -1) {
            Slide slide = session.getSlide(i);
            if (slide != null && slide.isVisible()) {
                return i;
            }
        }
        // The bound is one step past the searched range, so callers can test it with a plain range
        // check.
        return forward ? count : -1;
    }

    public boolean isAtFirstVisibleSlide() {
        // With hidden slides skipped, the first visible index at or past currentIndex means
        // nothing visible lies before it. Example: slides 0 and 1 hidden, current 2, first visible
        // is 2, so the result is true.
        return showHiddenSlides ? currentIndex == 0 : findVisibleSlide(0, true) >= currentIndex;
    }

    /**
     * Makes index the current slide and tells the selection listeners; animate asks for a
     * transition, horizontal gives its direction and showCount the page badge.
     */
    public void moveTo(int index, boolean animate, boolean horizontal, boolean transition, boolean showCount) {
        DocumentSession session = state.session;
        // An index outside 0..count-1, or no session, leaves the current slide unchanged and tells
        // no listener.
        if (session == null || index < 0 || index >= session.getSlideCount()) {
            return;
        }
        int old = currentIndex;
        currentIndex = index;
        // The event's old index is -1 when the index did not change (or was -1 before), so
        // listeners can tell a real move from a repeat.
        StateChangeEvent event = new StateChangeEvent(old == index ? -1 : old, index, transition, horizontal, showCount);
        // Iterating over a copy lets a listener add or remove listeners while being told, without
        // a ConcurrentModificationException.
        for (SelectionChangeListener listener : new ArrayList<>(selectionListeners)) {
            listener.stateChanged(event);
        }
    }

    public ShapeSelection getDrawingContainer() {
        return selection;
    }

    public ShapeSelection getSelection() {
        return selection;
    }

    public ShapeList getSelectedShapes() {
        // Null rather than an empty list when nothing is selected.
        return selection.isEmpty() ? null : selection;
    }

    /** Selects the current slide's shapes with these ids. */
    public void selectShapes(ArrayList<Long> ids) {
        // Cleared first, so with no current slide the selection stays empty.
        selection.clear();
        Slide slide = getCurrentSlide();
        if (slide == null) {
            return;
        }
        ShapeList shapes = slide.getShapes();
        for (int i = 0; i < shapes.size(); i++) {
            // Every shape whose id is in ids is selected; ids not found on the slide are ignored.
            if (ids.contains(shapes.get(i).getShapeID())) {
                selection.add(shapes.get(i));
            }
        }
    }

    /** The current slide's shapes. */
    public ShapeList getShapeContainer() {
        Slide slide = getCurrentSlide();
        // A fresh empty list when there is no slide, so callers can iterate without a null check.
        return slide == null ? new ShapeList() : slide.getShapes();
    }

    /** Comments are not read from the file; there is never a current one. */
    public ShowComment getCurrentComment() {
        return null;
    }

    /** True while taps add shapes to the selection (or take them out) instead of replacing it. */
    public boolean multiSelection;
}
