package com.tf.thinkdroid.write.ni.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tf.ni.Bounds;
import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.WriteEventHandler;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

/**
 * The viewer's event handler. A long press selects the word under the finger and starts the
 * selection's action mode; a tap drops the selection. A find hit is scrolled into view. Where
 * shapes can be selected (the editor), a tap selects the shape under the finger, or none, and a
 * long press on a shape selects it and shows its context menu.
 */
public class WriteEventController extends WriteEventHandler implements WriteScrollView.FastScrollListener {
    protected final WriteDocument mDocument;
    protected final WriteView mWriteView;
    protected final WriteScrollView mScrollView;
    protected final View mPreviewView;
    private final GestureDetector gestures;

    public WriteEventController(WriteInterface ni, AbstractWriteActivity activity, WriteDocument document,
            WriteView writeView, WriteScrollView scrollView, View previewView) {
        super(ni, activity);
        this.mDocument = document;
        this.mWriteView = writeView;
        this.mScrollView = scrollView;
        this.mPreviewView = previewView;
        this.gestures = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (selectShapeAt(e) && mNi.getActiveShapeInfo(mDocument.getDocId()) != null) {
                    mActivity.getWriteUIManager().getContextMenuHandler().showContextMenu();
                    return;
                }
                selectWordAt((int) e.getX(), (int) e.getY());
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                mNi.setRange(mDocument.getDocId(), mNi.getRangeStart(mDocument.getDocId()), 0);
                selectShapeAt(e);
                mActivity.handleActionModeNone();
                mWriteView.invalidate();
                return true;
            }
        });
        writeView.setOnTouchListener((v, event) -> gestures.onTouchEvent(event));
    }

    /** The handler that takes the touches now; the controller itself in the viewer. */
    public WriteEventHandler getActiveEventHandler() {
        return this;
    }

    /** Selects the shape at the event's point, or none; false where shapes cannot be selected. */
    private boolean selectShapeAt(MotionEvent e) {
        if (!mWriteView.getShapeSelectionHandler().isEnabled()) {
            return false;
        }
        mNi.selectShapeAt(mDocument.getDocId(), (int) e.getX(), (int) e.getY());
        mActivity.onPositionSelected();
        return true;
    }

    /** Selects the word (letters and digits) at a point of the view. */
    public void selectWordAt(int x, int y) {
        int docId = mDocument.getDocId();
        if (docId <= 0) {
            return;
        }
        String text = mNi.getText(docId);
        int offset = mNi.screenToModel(docId, x, y);
        int start = offset;
        int end = offset;
        while (start > 0 && Character.isLetterOrDigit(text.charAt(start - 1))) {
            start--;
        }
        while (end < text.length() && Character.isLetterOrDigit(text.charAt(end))) {
            end++;
        }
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
        if (mNi.modelToScreen(mDocument.getDocId(), true, bounds)) {
            mScrollView.post(() -> mScrollView.smoothScrollTo(0, Math.max(0, bounds.top - mScrollView.getHeight() / 3)));
        }
        super.onFindFinished(start, length);
    }

    @Override
    public void onScrolled(WriteScrollView view, int scrollY) {
    }
}
