/*
 * Editing-time touch and save handling on top of the viewer's event controller. save runs the
 * engine write on a background thread and reports the result on the UI thread. onPageTouch tracks
 * one drag at a time: ACTION_DOWN uses selectedShapeFrameAt to decide whether the touch grabbed
 * the selected shape, each move redraws an outline view laid over the document, and ACTION_UP or
 * ACTION_CANCEL removes that view.
 */
package com.tf.thinkdroid.write.ni.edit;

import android.app.ProgressDialog;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.estrong.office.document.editor.pro.R;
import com.tf.ni.Bounds;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.IWriteUIManager;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.view.WriteEventController;
import com.tf.thinkdroid.write.ni.view.WriteScrollView;
import com.tf.thinkdroid.write.ni.view.WriteView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.io.File;

/**
 * The editor's event handler: the viewer's touches, save with its progress, the deferred caret
 * context menu (a tap at the caret) and shape dragging.
 */
public class WriteEditEventHandler extends WriteEventController {

    /** Drags the shapes under the finger; the dragged outline is drawn by DraggingBoundsView. */
    public class WriteIntersectedShapeSelector {
        /**
         * True while a second finger is down during a grabbed drag; cleared when the gesture ends.
         */
        boolean mOnScaling;
        final Paint mDraggingBoundsPaint = new Paint();
        /**
         * One rectangle reused for every move, in the coordinates of the scroll view's parent,
         * which is where the outline view is added.
         */
        private final RectF draggingBounds = new RectF();

        /** Where the dragged shapes are now. */
        RectF getDraggingBounds() {
            return draggingBounds;
        }
    }

    AbstractWriteActivity context;
    ProgressDialog progressDialog;
    IWriteUIManager mWriteUIManager;
    WriteInterface writeInterface;
    private final WriteIntersectedShapeSelector mShapeSelector = new WriteIntersectedShapeSelector();
    /** The outline shown over the document while the selected shape is dragged, or null. */
    private View mDraggingBoundsView;
    /** The selected shape's frame in the outline's parent when the touch began on it, or null. */
    private RectF grabbedFrame;
    /**
     * The ACTION_DOWN point; each move's offset is measured from here, not from the previous move.
     */
    private float downX;
    private float downY;

    public WriteEditEventHandler(WriteInterface ni, AbstractWriteActivity activity, WriteView writeView,
            WriteScrollView scrollView, View previewView) {
        super(ni, activity, activity, writeView, scrollView, previewView);
        this.context = activity;
        this.writeInterface = ni;
        this.mWriteUIManager = activity.getWriteUIManager();
    }

    /**
     * Writes the document to its file. The save progress dialog shows until it is written, then
     * a toast says where it went or that it failed.
     */
    public void save() {
        // The file and doc id are read on the UI thread before the background task starts, so the
        // task does not touch the activity.
        final File file = context.getDocumentSessionManager().getDocumentSession();
        final int docId = context.getDocId();
        // The progress task is posted to the activity's handler, so it runs after this method
        // returns, not at once.
        context.getHandler().post(new SaveProgressTask(this, context, context.getFileName()));
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                return writeInterface.save(docId, file.getPath());
            }

            @Override
            protected void onPostExecute(Boolean saved) {
                // onPostExecute runs on the UI thread, so the dialog and toast may be touched
                // here.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                mWriteUIManager.showToastMessage(saved
                        ? context.getString(R.string.msg_saved_to, file.getPath())
                        : context.getString(R.string.msg_failed_to_save));
            }
        }.execute();
    }

    /**
     * A drag begun in the selected shape's frame shows that frame, moved by the finger, over the
     * document until the finger lifts; a second finger (a pinch) hides it. The shape stays put.
     */
    @Override
    protected void onPageTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch outside the selected shape, or with no shape selected, leaves
                // grabbedFrame null, and the rest of the gesture is ignored here.
                grabbedFrame = selectedShapeFrameAt(event.getX(), event.getY());
                downX = event.getX();
                downY = event.getY();
                if (grabbedFrame != null) {
                    // Stops parent views from taking over the gesture to scroll while a shape is
                    // held.
                    mWriteView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // This reads as grabbedFrame == null || (no outline yet && distance < slop). With
                // a slop of 24, a move of (10, 15), about 18, is ignored, while (20, 15), which is
                // 25, starts the drag; once the outline exists, the slop no longer applies.
                if (grabbedFrame == null || mDraggingBoundsView == null
                        && Math.hypot(dx, dy) < ViewConfiguration.get(context).getScaledTouchSlop()) {
                    break;
                }
                if (mDraggingBoundsView == null) {
                    // Added to the scroll view's parent at full size, which matches the
                    // coordinates that selectedShapeFrameAt returns.
                    mDraggingBoundsView = new DraggingBoundsView(mShapeSelector, context, this);
                    ((ViewGroup) mScrollView.getParent()).addView(mDraggingBoundsView,
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                // Reset from the grabbed frame each time, so the offset is the total from the down
                // point and never adds up across moves.
                mShapeSelector.getDraggingBounds().set(grabbedFrame);
                mShapeSelector.getDraggingBounds().offset(dx, dy);
                mDraggingBoundsView.invalidate();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only a gesture that grabbed the shape counts as scaling.
                mShapeSelector.mOnScaling = grabbedFrame != null;
                if (mDraggingBoundsView != null) {
                    mDraggingBoundsView.invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                grabbedFrame = null;
                mShapeSelector.mOnScaling = false;
                if (mDraggingBoundsView != null) {
                    ((ViewGroup) mDraggingBoundsView.getParent()).removeView(mDraggingBoundsView);
                    mDraggingBoundsView = null;
                }
                break;
        }
    }

    /** The selected shape's frame in the scroll view's parent when (x, y) of the page is in it, else null. */
    private RectF selectedShapeFrameAt(float x, float y) {
        int docId = context.getDocId();
        ShapeInfo shape = writeInterface.getActiveShapeInfo(docId);
        Bounds bounds = new Bounds();
        // Points on the edges count as inside; a failed bounds query also gives null.
        if (shape == null || !writeInterface.getShapeBounds(docId, shape.mId, bounds)
                || x < bounds.left || x > bounds.right || y < bounds.top || y > bounds.bottom) {
            return null;
        }
        int[] page = new int[2];
        int[] parent = new int[2];
        mWriteView.getLocationInWindow(page);
        ((View) mScrollView.getParent()).getLocationInWindow(parent);
        RectF frame = new RectF(bounds.left, bounds.top, bounds.right, bounds.bottom);
        // Converts page coordinates to the parent's: with the page at (40, 200) and the parent at
        // (0, 120) in the window, a left/top of (100, 50) becomes (140, 130).
        frame.offset(page[0] - parent[0], page[1] - parent[1]);
        return frame;
    }

    /** Shows the caret's context menu after the touch has ended. */
    @Override
    protected void onCaretTapped(MotionEvent e) {
        // The event is copied because the framework may recycle the original after dispatch;
        // posting delays the menu until the current touch handling is done.
        context.getHandler().post(new ShowContextMenuTask(this, MotionEvent.obtain(e)));
    }

    /** Shows the context menu for the selection state at the event's place. */
    void showContextMenu(MotionEvent event, SelectionState state) {
        // The enum's ordinal is the group id (NONE 0, ON_CARET 1, ON_LEFT 2, ON_RIGHT 3), so
        // reordering SelectionState changes the group ids the menu receives.
        mWriteUIManager.getContextMenuHandler().showContextMenu((int) event.getX(), (int) event.getY(), state.ordinal());
    }

    boolean isLongPressHyperlinkEnabled() {
        // Reads the default shared preferences; an unset key counts as enabled.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("longPressHyperlink", true);
    }
}
