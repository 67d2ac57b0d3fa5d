/*
 * A View that paints one slide from a bitmap rendered by the activity. It keeps that bitmap until
 * the width changes or update is called, and draws comment marks on top when the presentation
 * shows comments. The view takes its height from the slide's aspect ratio. Touches go to the
 * activity's slide controller; in the editor, the first press on a writable deck switches to edit
 * mode. The two trackers and the two controller slots share the same indexes: 0 for shapes and 1
 * for comments.
 */
package com.fendavio.office.dislikeshow.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.Rect;
import android.view.View;

import com.fendavio.office.dislikeshow.ShowActivity;
import com.tf.thinkdroid.common.widget.track.Tracker;

/**
 * Shows one slide, drawn by the renderer at the view's size, with the trackers (shape 0, comment
 * 1) its controllers work through.
 */
public class SlideView extends View {

    /** Hears a touch the slide view may keep from its scroller. */
    public interface TouchInterceptionListener {
        boolean interceptTouch(SlideView view);
    }

    /** The colour of comment marks. */
    public static final int COMMENT_MARK = 0xffffc000;
    /**
     * slideId identifies the slide for good; slideIndex is refreshed from it on each render, since
     * the slide's position can change.
     */
    public final int slideId;
    public int slideIndex;
    public TouchInterceptionListener touchInterceptionListener;
    private final ShowActivity activity;
    /**
     * Created once and never replaced; reset only clears their targets.
     */
    private final Tracker[] trackers = {new Tracker(), new Tracker()};
    private final Object[] controllers = new Object[2];
    /**
     * The rendered slide; null means onDraw must render it again.
     */
    private Bitmap picture;

    public SlideView(ShowActivity activity, int slideId, int slideIndex) {
        super(activity);
        this.activity = activity;
        this.slideId = slideId;
        this.slideIndex = slideIndex;
        setBackgroundColor(Color.WHITE);
        describe();
    }

    /** The slide's text, for screen readers. */
    private void describe() {
        com.tf.show.doc.Slide slide = activity.getPresentation().getState().session.getSlide(slideIndex);
        // The texts are joined one per line; a missing slide clears the description.
        setContentDescription(slide == null ? null : String.join("\n", slide.getTexts()));
    }

    public Tracker getTracker(int index) {
        return trackers[index];
    }

    public void setController(int index, Object controller) {
        controllers[index] = controller;
    }

    /** The picture of the slide before a transition; not kept here. */
    public void setBeforePicture(Picture picture) {
    }

    public void setBeforeSlidesPicture(Picture picture) {
    }

    /** Draws the slide again. */
    public void update() {
        // Dropping the bitmap makes the next onDraw render the slide anew.
        picture = null;
        describe();
        invalidate();
    }

    /** Drops the trackers' targets and draws the slide again. */
    public void reset() {
        for (Tracker tracker : trackers) {
            tracker.setTarget(null);
        }
        update();
    }

    /**
     * Touches on the slide go to the slide controller (taps select shapes); in the editor, touching the
     * slide of a writable deck in view mode first enters edit mode, which gives the slide its controllers.
     */
    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        // Checked only on ACTION_DOWN and only while no shape controller is set, so a view that
        // already has its controllers goes straight to the slide controller.
        if (controllers[0] == null && activity instanceof com.fendavio.office.dislikeshow.ShowEditorActivity
                && activity.getDisplayMode().isEditable() && event.getActionMasked() == android.view.MotionEvent.ACTION_DOWN) {
            ((com.fendavio.office.dislikeshow.SlideViewMode) activity.getDisplayMode()).applyEditMode(true, activity.drawerVisible);
            ((com.fendavio.office.dislikeshow.ShowEditorActivity) activity).onSlideEdit();
        }
        boolean used = activity.getSlideController() != null && activity.getSlideController().onTouch(this, event);
        // the editor follows each touch to its end, where a tap selects
        return used || activity instanceof com.fendavio.office.dislikeshow.ShowEditorActivity;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The slide keeps its aspect ratio within the width it is given.
        int width = MeasureSpec.getSize(widthSpec);
        // Example: given 1080 px and a 720 by 540 slide, the height is 1080 * 540 / 720 = 810.
        // Math.max keeps a zero slide width from dividing by zero.
        java.awt.Dimension size = com.fendavio.office.dislikeshow.ShowDisplayInfo.getInstance().slideSize;
        setMeasuredDimension(width, width * size.height / Math.max(1, size.width));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before layout gives the view a size, there is nothing to render into.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Rendering again when the width differs keeps the bitmap sharp after a resize. The index
        // is looked up from slideId each time, so a moved slide draws its current content.
        if (picture == null || picture.getWidth() != getWidth()) {
            int index = activity.getPresentation().getState().session.indexOf(slideId);
            slideIndex = index;
            picture = activity.renderSlide(index, getWidth(), getHeight());
        }
        if (picture != null) {
            // The bitmap is scaled into the view's full bounds.
            canvas.drawBitmap(picture, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        com.tf.show.doc.Slide slide = activity.getPresentation().getState().session.getSlide(slideIndex);
        if (slide != null && activity.getPresentation().showComments) {
            // a comment mark at each comment's place
            float scale = getWidth() / (float) slide.getDocument().getSlideSize().width;
            float size = 16 * getResources().getDisplayMetrics().density;
            android.graphics.Paint paint = new android.graphics.Paint();
            paint.setColor(COMMENT_MARK);
            for (java.awt.geom.Point2D at : slide.getCommentPlaces()) {
                canvas.drawRect((float) at.getX() * scale, (float) at.getY() * scale, (float) at.getX() * scale + size,
                    (float) at.getY() * scale + size, paint);
            }
        }
    }
}
