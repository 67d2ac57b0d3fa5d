/*
 * Builds the slide list from the session's slide count, with one ImageView per slide, each
 * rendered by the activity at a size derived from the scale, the screen density and the aspect
 * ratio. A tap moves the document holder to that slide and reframes the current thumbnail; in the
 * editor, a long press also opens the slide menu. refresh must run before refreshItem or
 * markCurrent have anything to work on, because both read the child views it creates.
 */
package com.fendavio.office.dislikeshow.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fendavio.office.dislikeshow.DocumentHolder;
import com.fendavio.office.dislikeshow.ShowActivity;
import com.fendavio.office.dislikeshow.StateTransition;
import com.fendavio.office.dislikeshow.doc.DocumentSession;
import com.fendavio.office.dislikeshow.view.SlideEditorListeners;

/**
 * The slide list: a thumbnail of each slide, one under another; a tap makes that slide current.
 */
public class PreviewSlideView extends LinearLayout implements View.OnLongClickListener, ScrollContent {
    public final ShowActivity activity;
    /** Slide width over height. */
    public float aspectRatio = 4f / 3f;
    private float scale = 1f;
    private boolean slidesEditable;
    private boolean supportArranging;
    private SlideEditorListeners.SlideArrangeFinishListener arrangeFinishListener;
    private final StateTransition stateForward = new StateTransition();

    public PreviewSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be a ShowActivity; any other context makes this cast throw
        // ClassCastException.
        activity = (ShowActivity) context;
        super.setOrientation(VERTICAL);
    }

    /** The list stays vertical in both screen orientations (1 portrait, 2 landscape). */
    @Override
    public void setOrientation(int screenOrientation) {
        // Any value, including LinearLayout's own HORIZONTAL, still yields a vertical list.
        super.setOrientation(VERTICAL);
    }

    /** Draws every thumbnail again and marks the current slide. */
    public void refresh() {
        // Old thumbnails are removed before the session check, so with no session the list ends up
        // empty.
        removeAllViews();
        DocumentSession session = activity.getPresentation().getState().session;
        if (session == null) {
            return;
        }
        for (int i = 0; i < session.getSlideCount(); i++) {
            ImageView thumbnail = new ImageView(getContext());
            // A copy of i is taken on each pass because the lambda can only capture an effectively
            // final value; each listener keeps its own slide index.
            int index = i;
            thumbnail.setOnClickListener(v -> {
                DocumentHolder holder = activity.getPresentation();
                // Tapping the current slide skips the move but still reframes it.
                if (holder.currentIndex != index) {
                    holder.moveTo(index, true, false, false, true);
                }
                markCurrent();
            });
            thumbnail.setOnLongClickListener(this);
            // The 4-pixel padding leaves a margin where markCurrent's background color shows as a
            // frame around the image.
            thumbnail.setPadding(4, 4, 4, 4);
            addView(thumbnail);
            refreshItem(i);
        }
        markCurrent();
    }

    /** Draws the thumbnail of the slide at index again. */
    public void refreshItem(int index) {
        // Indices outside the built children are ignored, so a call before refresh, or after the
        // slide count shrinks, does nothing.
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        // Example: scale 1 and density 2 give a width of 240 pixels, and at the default 4:3 a
        // height of 240 / 1.333 = 180.
        int width = (int) (120 * scale * getResources().getDisplayMetrics().density);
        int height = (int) (width / aspectRatio);
        ((ImageView) getChildAt(index)).setImageBitmap(activity.renderSlide(index, width, height));
    }

    /** Frames the current slide's thumbnail. */
    public void markCurrent() {
        int current = activity.getPresentation().currentIndex;
        for (int i = 0; i < getChildCount(); i++) {
            // Every other thumbnail is set transparent so that a previously marked one loses its
            // frame.
            getChildAt(i).setBackgroundColor(i == current ? Color.rgb(255, 140, 0) : Color.TRANSPARENT);
        }
    }

    public StateTransition getStateForward() {
        return stateForward;
    }

    public void setSlidesEditable(boolean editable) {
        slidesEditable = editable;
    }

    public void setSupportArranging(boolean support) {
        supportArranging = support;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setOnSlideArrangeFinishListener(SlideEditorListeners.SlideArrangeFinishListener listener) {
        arrangeFinishListener = listener;
    }

    /** A long press on a thumbnail in the editor makes its slide current and opens the slide's context menu. */
    @Override
    public boolean onLongClick(View v) {
        // This path needs editable slides and the editor activity. performClick runs the
        // thumbnail's tap listener first, so the menu opens for the slide just made current.
        if (v != this && slidesEditable && activity instanceof com.fendavio.office.dislikeshow.ShowEditorActivity) {
            v.performClick();
            ((com.fendavio.office.dislikeshow.ShowEditorActivity) activity).getSlideNavigator().showMenu(5, v, 0, 0, 0, false, false);
            return true;
        }
        // Otherwise the press is consumed only when arranging is supported, slides are editable
        // and an arrange-finish listener is set.
        return supportArranging && slidesEditable && arrangeFinishListener != null;
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY) {
    }
}
