package com.tf.thinkdroid.write.ni.edit;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.tf.thinkdroid.write.ni.WriteEventHandler;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.IWriteUIManager;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

/**
 * The editor's event handler: save progress, the deferred caret context menu and shape dragging.
 */
public class WriteEditEventHandler extends WriteEventHandler {

    /** Drags the shapes under the finger; the dragged outline is drawn by DraggingBoundsView. */
    public class WriteIntersectedShapeSelector {
        boolean mOnScaling;
        final Paint mDraggingBoundsPaint = new Paint();
        private final RectF draggingBounds = new RectF();

        RectF getDraggingBounds() {
            return draggingBounds;
        }

        /** The dragged shapes now cover bounds. */
        public void setDraggingBounds(RectF bounds) {
            draggingBounds.set(bounds);
        }

        public View createDraggingBoundsView(Context context) {
            return new DraggingBoundsView(this, context, WriteEditEventHandler.this);
        }
    }

    AbstractWriteActivity context;
    ProgressDialog progressDialog;
    IWriteUIManager mWriteUIManager;
    WriteInterface writeInterface;

    public WriteEditEventHandler(WriteInterface ni, AbstractWriteActivity activity) {
        super(ni, activity);
        this.context = activity;
        this.writeInterface = ni;
        this.mWriteUIManager = activity.getWriteUIManager();
    }

    /** Shows the save progress dialog for the document msg names. */
    public void showSaveProgress(String msg) {
        context.getHandler().post(new SaveProgressTask(this, context, msg));
    }

    /** Shows the caret's context menu after the touch has ended. */
    public void postCaretContextMenu(MotionEvent event) {
        context.getHandler().post(new ShowContextMenuTask(this, MotionEvent.obtain(event)));
    }

    void showContextMenu(MotionEvent event, SelectionState state) {
        // issue 4: the caret's context menu at the event's place.
    }

    boolean isLongPressHyperlinkEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("longPressHyperlink", true);
    }
}
