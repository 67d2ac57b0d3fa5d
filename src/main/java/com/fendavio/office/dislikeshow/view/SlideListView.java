/*
 * Keeps one SlideView per slide id in a sparse array and drives the slide list widget found by id
 * in the activity. A missing view is created on first request, using the session's index for that
 * id. List positions equal slide indexes. Scrolling marks the current item and brings the item at
 * the position onto the screen. invalidateAll and relayout redraw and refresh, and release drops
 * the cached views.
 */
package com.fendavio.office.dislikeshow.view;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowActivity;
import com.fendavio.office.dislikeshow.common.view.PreviewSlideView;
import com.fendavio.office.dislikeshow.doc.DocumentSession;
import com.fendavio.office.dislikeshow.widget.SlideView;

/**
 * Makes and keeps a SlideView per slide id, and keeps the slide list in step with the current
 * slide.
 */
public class SlideListView extends SlidesViewManager {
    protected final ShowActivity activity;
    /**
     * Keyed by slide id and emptied only by release.
     */
    private final SparseArray<SlideView> views = new SparseArray<>();

    public SlideListView(ShowActivity activity) {
        this.activity = activity;
    }

    private PreviewSlideView list() {
        // Looked up lazily and kept once found. While the list is missing, null comes back and
        // every caller skips its work.
        if (slideList == null) {
            slideList = (PreviewSlideView) activity.findViewById(R.id.show_ui_slidesview);
        }
        return slideList;
    }

    /** The list position of the slide at index. */
    public int toPosition(int index) {
        return index;
    }

    public boolean isPositionVisible(int position) {
        PreviewSlideView list = list();
        if (list == null || position < 0 || position >= list.getChildCount()) {
            return false;
        }
        Rect rect = new Rect();
        // Counts only a fully shown item: a child 120 px tall with 60 px on screen is not visible.
        return list.getChildAt(position).getLocalVisibleRect(rect) && rect.height() == list.getChildAt(position).getHeight();
    }

    /** Brings the item at position into view and marks the current slide. */
    public void scrollToPosition(int position, boolean smooth, boolean center) {
        PreviewSlideView list = list();
        if (list == null) {
            return;
        }
        // The current item is marked even when the position is out of range.
        list.markCurrent();
        if (position >= 0 && position < list.getChildCount()) {
            View item = list.getChildAt(position);
            // The immediate flag is the inverse of smooth, so a smooth request animates the
            // scroll.
            item.requestRectangleOnScreen(new Rect(0, 0, item.getWidth(), item.getHeight()), !smooth);
        }
    }

    public void release() {
        views.clear();
    }

    /** Draws every slide view and thumbnail again. */
    public void invalidateAll() {
        for (int i = 0; i < views.size(); i++) {
            views.valueAt(i).update();
        }
        if (list() != null) {
            list().refresh();
        }
    }

    /** The view of the slide with this id, made on first use; null for id -1. */
    public SlideView getSlideView(int slideId) {
        // Id -1 means no slide, and no view is made for it.
        if (slideId == -1) {
            return null;
        }
        SlideView view = views.get(slideId);
        if (view == null) {
            DocumentSession session = activity.getPresentation().getState().session;
            // The view receives the slide's index in the session at the moment it is created.
            view = new SlideView(activity, slideId, session.indexOf(slideId));
            views.put(slideId, view);
        }
        return view;
    }

    public boolean isLoaded(int slideId) {
        return views.get(slideId) != null;
    }

    /** Makes the slide's view and draws it. */
    public void load(int slideId, boolean refresh) {
        // The refresh flag is not read: the view is made if needed and updated every time.
        getSlideView(slideId).update();
    }

    /** Lays the slide list out again. */
    public void relayout() {
        if (list() != null) {
            list().refresh();
        }
    }
}
