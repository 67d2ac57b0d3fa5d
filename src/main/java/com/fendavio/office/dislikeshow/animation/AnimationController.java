/*
 * Drives the slide show on a SlideShowView. start hooks the view's touches and puts an InkDrawable
 * in its foreground. showSlide renders the current slide as the view's centered background and may
 * animate it in. onTouch routes each touch to the laser, the pen, the eraser or slide navigation,
 * then invalidates the view so the ink redraws. Ink is kept in PenState by slide id, so each slide
 * keeps its own strokes; stop turns off the laser and pen, and destroy also closes the panel.
 */
package com.fendavio.office.dislikeshow.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.PopupWindow;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowActivity;
import com.fendavio.office.dislikeshow.ShowDisplayInfo;
import com.fendavio.office.dislikeshow.ShowPreferences;
import com.fendavio.office.dislikeshow.notepad.PenState;
import com.fendavio.office.dislikeshow.view.animation.SlideAnimationSet;
import com.hancom.show.animation.SlideShowView;
import com.tf.thinkdroid.common.app.Extras;
import com.tf.thinkdroid.scribblepad.ScribbleShape;

import java.awt.Dimension;
import java.util.List;

/**
 * Plays the slide show on the slide show view and keeps its pen layer and menu panel: the current
 * slide fitted to the view, the ink of that slide and the laser pointer over it. A tap goes to the
 * next slide (previous on the left half) unless the pen, eraser or laser takes the touch.
 */
public class AnimationController {
    private final ShowActivity activity;
    /**
     * Created on first use by getPenState from the activity's notepad animation, so it is always
     * read through that getter.
     */
    private PenState penState;
    /**
     * One popup serves the controller's whole life; Panel objects only read and dismiss it.
     */
    private final PopupWindow panel;
    /** True when any slide has a note. */
    public boolean hasNotes;
    private boolean playing;
    /** The laser pointer is on; it shows where the finger is, in laserColor. */
    public boolean laserOn;
    public int laserColor = 0xFFFF0000;
    /**
     * -1 means there is no laser spot to draw; every touch sets it while the laser is on, and
     * lifting the finger resets it.
     */
    private float laserX = -1;
    private float laserY;
    private ScribbleShape stroke;
    /**
     * Where the last touch went down while no tool was active, used to tell a tap from a drag.
     */
    private float downX;
    private float downY;

    public AnimationController(ShowActivity activity) {
        this.activity = activity;
        this.panel = new PopupWindow(activity);
    }

    public SlideShowView getSlideShowView() {
        return (SlideShowView) activity.findViewById(R.id.show_drawable_native_slide_view);
    }

    public PenState getPenState() {
        if (penState == null) {
            penState = (PenState) activity.createNotepadAnimation();
        }
        return penState;
    }

    /** The slide show's menu panel. */
    public Panel getPanel() {
        return new Panel();
    }

    /** The slide show's menu panel: open or closed. */
    public final class Panel {
        public boolean isOpen() {
            return panel.isShowing();
        }

        public void close() {
            panel.dismiss();
        }
    }

    /** Shows the current slide, takes the view's touches and hides the controls after a while. */
    public void start() {
        playing = true;
        SlideShowView view = getSlideShowView();
        // Once this listener is set, every touch on the view is consumed, because onTouch always
        // returns true.
        view.setOnTouchListener(this::onTouch);
        view.setForeground(new InkDrawable());
        showSlide(true, false);
        activity.dismissProgress();
        activity.scheduleAutoHide();
    }

    public void stop() {
        playing = false;
        laserOn = false;
        getPenState().setPenMode(0);
        activity.cancelAutoHide();
    }

    /**
     * Draws the current slide fitted to the view; with animate the transition the preference asks
     * for brings it in from the right (forward) or the left.
     */
    public void showSlide(boolean forward, boolean animate) {
        SlideShowView view = getSlideShowView();
        // Falls back to the display size while the view has no size yet, as before its first
        // layout.
        int width = view.getWidth() > 0 ? view.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        int height = view.getHeight() > 0 ? view.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
        Dimension slide = ShowDisplayInfo.getInstance().slideSize;
        // Fits the slide inside the view and keeps its aspect ratio. A 960x540 slide on a
        // 1080x1920 view gives min(1.125, 3.556) = 1.125, so the bitmap is 1080x608 and the
        // gravity below centers it.
        float scale = Math.min(width / (float) slide.width, height / (float) slide.height);
        Bitmap bitmap = activity.renderSlide(activity.getPresentation().currentIndex,
            Math.round(slide.width * scale), Math.round(slide.height * scale));
        BitmapDrawable picture = new BitmapDrawable(activity.getResources(), bitmap);
        picture.setGravity(Gravity.CENTER);
        view.setBackground(picture);
        // Takes index 0 going forward and index 2 going back from the set built for the preferred
        // transition and the view size; nothing starts when animate is false or the entry is null.
        Animation in = animate ? SlideAnimationSet.create(activity, ShowPreferences.getTransitionType(activity),
            width, height).animations[forward ? 0 : 2] : null;
        if (in != null) {
            view.startAnimation(in);
        }
        activity.refreshSlideNote();
        activity.updateNoteButtons();
    }

    /** The ink of the current slide. */
    private List<ScribbleShape> ink() {
        // Reads the current slide on every call, so after a slide change both drawing and touches
        // use that slide's list.
        return getPenState().getInk(activity.getCurrentSlide().slideId);
    }

    private boolean onTouch(View view, MotionEvent event) {
        PenState pen = getPenState();
        int action = event.getActionMasked();
        float x = event.getX();
        float y = event.getY();
        if (laserOn) {
            // The laser takes priority over the pen and eraser: while it is on, touches only move
            // the spot, and lifting the finger hides it.
            laserX = action == MotionEvent.ACTION_UP ? -1 : x;
            laserY = y;
        } else if (pen.isDrawing()) {
            if (action == MotionEvent.ACTION_DOWN) {
                stroke = new ScribbleShape();
                stroke.color = pen.brush.color;
                stroke.width = pen.brush.width;
                stroke.path.moveTo(x, y);
                // The stroke joins the slide's ink at once, so it shows while it is still being
                // drawn.
                ink().add(stroke);
            } else if (stroke != null) {
                stroke.path.lineTo(x, y);
            }
        } else if (pen.isErasing()) {
            RectF bounds = new RectF();
            // Iterates a copy so strokes can be removed from the ink list inside the loop. A
            // stroke is erased, on down and on every move, when its bounds widened by its width on
            // each side contain the touch point.
            for (ScribbleShape shape : ink().toArray(new ScribbleShape[0])) {
                shape.path.computeBounds(bounds, true);
                bounds.inset(-shape.width, -shape.width);
                if (bounds.contains(x, y)) {
                    ink().remove(shape);
                }
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            downX = x;
            downY = y;
        } else if (action == MotionEvent.ACTION_UP && Math.abs(x - downX) < 20 && Math.abs(y - downY) < 20) {
            activity.getAction(x < view.getWidth() / 2f ? R.id.show_action_slideshow_prev
                : R.id.show_action_slideshow_next).action(new Extras());
        }
        view.invalidate();
        return true;
    }

    /** Draws the current slide's ink and the laser pointer over the slide. */
    private final class InkDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            for (ScribbleShape shape : ink()) {
                paint.setColor(shape.color);
                paint.setStrokeWidth(shape.width);
                canvas.drawPath(shape.path, paint);
            }
            // The spot is a filled circle of radius 12, drawn only while the laser is on and the
            // finger is down.
            if (laserOn && laserX >= 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(laserColor);
                canvas.drawCircle(laserX, laserY, 12, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter filter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = true;
    }

    public void onOrientationChanged(int orientation) {
    }

    public void destroy() {
        // stop turns off the laser and the pen and cancels auto-hide before the panel is
        // dismissed.
        stop();
        panel.dismiss();
    }
}
