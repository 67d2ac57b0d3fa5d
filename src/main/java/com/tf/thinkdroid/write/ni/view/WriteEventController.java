/*
 * Handles touches on the write view and scroll events from the write scroll view. Each touch goes
 * first to onPageTouch, then to dragHandle, and only if no handle drag takes it to the gesture
 * detector. Long presses and taps therefore never fire during a handle drag. The fields dragged,
 * grab, grabX and grabY carry one handle drag from its ACTION_DOWN, where handleAt fills grab,
 * through its moves to its end. As a FastScrollListener, the controller reports scroll distances
 * to the activity and turns pages when a drag passes the page's edge. Subclasses hook in through
 * onPageTouch and onCaretTapped.
 */
package com.tf.thinkdroid.write.ni.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tf.ni.Bounds;
import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.WriteEventHandler;
import com.tf.thinkdroid.write.ni.WriteEventHandler.SelectionState;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

/**
 * The viewer's event handler. A long press selects the word under the finger and starts the
 * selection's action mode; a tap drops the selection; dragging a selection handle moves that end
 * of the selection. A drag past the page's bottom or top turns the page. A find hit is scrolled
 * into view. Where shapes can be selected (the editor), a tap selects the shape under the
 * finger, or none, and a long press on a shape selects it and shows its context menu; a tap at
 * the caret goes to onCaretTapped.
 */
public class WriteEventController extends WriteEventHandler implements WriteScrollView.FastScrollListener {
    protected final WriteDocument mDocument;
    protected final WriteView mWriteView;
    protected final WriteScrollView mScrollView;
    private final GestureDetector gestures;
    /**
     * The screen box of the selection end whose handle was touched; handleAt writes it and
     * ACTION_DOWN reads it.
     */
    private final Bounds grab = new Bounds();
    /**
     * The handle being dragged; NONE between drags, so moves with no drag running fall through to
     * the gestures.
     */
    private SelectionState dragged = SelectionState.NONE;
    /**
     * The finger's offset from the grabbed end, taken away from each move so the end does not jump
     * to the fingertip.
     */
    private float grabX;
    private float grabY;
    /**
     * The last scroll position reported; it starts at 0, so the first onScrolled reports the whole
     * scrollY as the distance moved.
     */
    private int lastScrollY;

    public WriteEventController(WriteInterface ni, AbstractWriteActivity activity, WriteDocument document,
            WriteView writeView, WriteScrollView scrollView, View previewView) {
        super(ni, activity);
        this.mDocument = document;
        this.mWriteView = writeView;
        this.mScrollView = scrollView;
        this.gestures = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Takes the touch, so that its end (or the scroll view taking it over) comes here.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // selectShapeAt returns true even when no shape lies under the finger, so whether
                // a shape is now active decides between the shape menu and selecting a word.
                if (selectShapeAt(e) && mNi.getActiveShapeInfo(mDocument.getDocId()) != null) {
                    mActivity.getWriteUIManager().getContextMenuHandler().showContextMenu(
                            (int) e.getX(), (int) e.getY(), SelectionState.NONE.ordinal());
                    return;
                }
                selectWordAt((int) e.getX(), (int) e.getY());
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int docId = mDocument.getDocId();
                // Worked out before setRange below, because once the selection collapses
                // hasSelection is false and any tap would look like a tap at the caret.
                boolean atCaret = !mNi.hasSelection(docId)
                        && mNi.screenToModel(docId, (int) e.getX(), (int) e.getY()) == mNi.getRangeStart(docId);
                // Collapses any selection to a caret at its start; a range from 10 to 15 becomes a
                // caret at 10.
                mNi.setRange(docId, mNi.getRangeStart(docId), 0);
                boolean onShape = selectShapeAt(e) && mNi.getActiveShapeInfo(docId) != null;
                // Ends the selection's action mode whether or not a shape was hit.
                mActivity.handleActionModeNone();
                mWriteView.invalidate();
                if (atCaret && !onShape) {
                    onCaretTapped(e);
                }
                return true;
            }
        });
        // onPageTouch sees every event; dragHandle runs before the gestures, and when it returns
        // true the detector gets none of that event.
        writeView.setOnTouchListener((v, event) -> {
            onPageTouch(event);
            return dragHandle(event) || gestures.onTouchEvent(event);
        });
    }

    /** Sees each touch of the page before the viewer handles it; the viewer does nothing. */
    protected void onPageTouch(MotionEvent event) {
    }

    /** Moves the end of the selection whose handle the touch began on; false for other touches. */
    private boolean dragHandle(MotionEvent event) {
        int docId = mDocument.getDocId();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // handleAt also fills grab with the touched end's box as a side effect, and the
                // offsets below rely on it.
                dragged = handleAt(docId, event.getX(), event.getY());
                if (dragged == SelectionState.NONE) {
                    return false;
                }
                // Keeps the finger's distance to the selection's end while it moves.
                grabX = event.getX() - grab.left;
                // The vertical offset is measured from the middle of the end's line box: a touch
                // at y=130 on a box from 100 to 120 gives grabY=20, so a later move at 200 asks
                // for the model position at 180.
                grabY = event.getY() - (grab.top + grab.bottom) / 2f;
                mWriteView.getSelectionHandler().updateSelectionState(dragged);
                // Parents stop intercepting, so the scroll view neither scrolls nor turns pages
                // while the handle moves.
                mWriteView.getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged == SelectionState.NONE) {
                    return false;
                }
                int offset = mNi.screenToModel(docId, Math.round(event.getX() - grabX), Math.round(event.getY() - grabY));
                int start = mNi.getRangeStart(docId);
                int end = start + mNi.getRangeLength(docId);
                // At least one character stays selected: with a range from 10 to 15, dragging the
                // left handle to offset 20 gives start=min(20,14)=14, so the range becomes 14 to
                // 15.
                if (dragged == SelectionState.ON_LEFT) {
                    start = Math.min(offset, end - 1);
                } else {
                    end = Math.max(offset, start + 1);
                }
                mNi.setRange(docId, start, end - start);
                // Tells the activity after every move so it can follow the new range.
                mActivity.onPositionSelected();
                return true;
            // Up, cancel and other actions such as a second finger end the drag; true is returned
            // only for the end of a handle drag, so the detector never sees that drag's up as a
            // tap.
            default:
                boolean wasDragging = dragged != SelectionState.NONE;
                dragged = SelectionState.NONE;
                return wasDragging;
        }
    }

    /**
     * The selection handle under a point, or NONE: a handle hangs below its end of the selection,
     * the left one to the left, the right one to the right; the nearer one wins. Leaves the
     * touched end's place in grab.
     */
    private SelectionState handleAt(int docId, float x, float y) {
        // With no document or no selection, no handle can be hit.
        if (docId <= 0 || !mNi.hasSelection(docId)) {
            return SelectionState.NONE;
        }
        // Each handle is 48 dp; at density 2 that is 96 pixels, both across and in the band below
        // the line.
        float size = 48 * mWriteView.getResources().getDisplayMetrics().density;
        SelectionState found = SelectionState.NONE;
        float distance = Float.MAX_VALUE;
        for (SelectionState state : new SelectionState[] {SelectionState.ON_LEFT, SelectionState.ON_RIGHT}) {
            Bounds bounds = new Bounds();
            boolean left = state == SelectionState.ON_LEFT;
            // An end whose place cannot be found on screen is skipped, and so is any touch above
            // the line's bottom or lower than one handle size below it.
            if (!mNi.modelToScreen(docId, left, bounds) || y < bounds.bottom || y > bounds.bottom + size) {
                continue;
            }
            // dx is measured outward, so it is positive on the side where the handle hangs.
            // Touches from half a size on the inner side up to a full size on the outer side
            // count. At 96 px with the left end at x=200, a touch at 150 gives dx=50 and hits,
            // while one at 260 gives dx=-60 and misses.
            float dx = left ? bounds.left - x : x - bounds.left;
            // When both handles qualify, such as on a short selection, the smaller |dx| wins; the
            // right handle wins only when it is strictly nearer.
            if (dx >= -size / 2 && dx <= size && Math.abs(dx) < distance) {
                distance = Math.abs(dx);
                found = state;
                grab.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
            }
        }
        return found;
    }

    /** A tap at the caret, off any shape; the viewer does nothing. */
    protected void onCaretTapped(MotionEvent e) {
    }

    /** The handler that takes the touches now; the controller itself in the viewer. */
    public WriteEventHandler getActiveEventHandler() {
        return this;
    }

    /** Selects the shape at the event's point, or none; false where shapes cannot be selected. */
    private boolean selectShapeAt(MotionEvent e) {
        // When shape selection is off, this returns before any shape is selected or the activity
        // is told anything.
        if (!mWriteView.getShapeSelectionHandler().isEnabled()) {
            return false;
        }
        mNi.selectShapeAt(mDocument.getDocId(), (int) e.getX(), (int) e.getY());
        mActivity.onPositionSelected();
        // True means that shape selection ran, not that a shape was hit; callers check
        // getActiveShapeInfo for that.
        return true;
    }

    /** Selects the word (letters and digits) at a point of the view. */
    public void selectWordAt(int x, int y) {
        int docId = mDocument.getDocId();
        // A docId of zero or less means no document is open.
        if (docId <= 0) {
            return;
        }
        String text = mNi.getText(docId);
        int offset = mNi.screenToModel(docId, x, y);
        int start = offset;
        int end = offset;
        // Spreads out both ways from the touched offset across letters and digits. In "ab cd",
        // offset 4 gives start=3 and end=5, so "cd" is selected.
        while (start > 0 && Character.isLetterOrDigit(text.charAt(start - 1))) {
            start--;
        }
        while (end < text.length() && Character.isLetterOrDigit(text.charAt(end))) {
            end++;
        }
        // A touch on a space or on punctuation selects nothing, leaves any earlier range as it
        // was, and starts no action mode.
        if (start == end) {
            return;
        }
        mNi.setRange(docId, start, end - start);
        mActivity.startActionMode();
        mActivity.onPositionSelected();
    }

    @Override
    public void onFindFinished(int start, int length) {
        Bounds bounds = new Bounds();
        // Uses the screen box of the hit's start; if that cannot be found the view does not
        // scroll, but the base class is still told.
        if (mNi.modelToScreen(mDocument.getDocId(), true, bounds)) {
            // Posted so that it runs after pending layout. The hit's top is placed one third of
            // the way down the view, never above 0: a top of 900 in a 600-high view scrolls to
            // 700.
            mScrollView.post(() -> mScrollView.smoothScrollTo(0, Math.max(0, bounds.top - mScrollView.getHeight() / 3)));
        }
        super.onFindFinished(start, length);
    }

    @Override
    public void onScrolled(WriteScrollView view, int scrollY) {
        // Reports only the change: going from 300 to 350 gives onMovedBy(0, 50).
        mActivity.onMovedBy(0, scrollY - lastScrollY);
        lastScrollY = scrollY;
    }

    /** Shows the next page from its top, or the previous one from its bottom. */
    @Override
    public void onScrolledPastEdge(WriteScrollView view, int direction) {
        int docId = mDocument.getDocId();
        int page = mNi.getCurrentPage(docId) + direction;
        // Going back from the first page, going on from the last page, or having no document turns
        // nothing.
        if (docId <= 0 || page < 0 || page >= mNi.getTotalPage(docId)) {
            return;
        }
        mNi.changePage(docId, page);
        // The next page starts at its top. The previous page opens at its bottom, because the
        // requested position is limited to the furthest the view can scroll.
        view.scrollTo(0, direction > 0 ? 0 : mWriteView.getHeight());
        // The content has moved one view height against the direction: going forward with a height
        // of 2000 reports onMovedBy(0, -2000).
        mActivity.onMovedBy(0, -direction * mWriteView.getHeight());
    }
}
