package com.fendavio.office.dislikeshow;

import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns keys and swipes on the slide into slide changes: arrows and page keys go to the previous or
 * next visible slide, Home and End to the first and last; a swipe along the page-scrolling
 * direction turns the page.
 */
public class SlideController implements View.OnTouchListener, View.OnKeyListener, View.OnGenericMotionListener {
    private final ShowActivity activity;
    private final GestureDetector gestures;

    public SlideController(ShowActivity activity, boolean keys, boolean zoom, boolean swipe) {
        this.activity = activity;
        gestures = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean vertical = activity.verticalScrolling;
                float velocity = vertical ? velocityY : velocityX;
                if (Math.abs(velocity) < Math.abs(vertical ? velocityX : velocityY)) {
                    return false;
                }
                return move(velocity < 0 ? 1 : -1);
            }
        });
    }

    /** Goes step visible slides on; false when there is none. */
    boolean move(int step) {
        DocumentHolder holder = activity.getPresentation();
        int index = holder.showHiddenSlides ? holder.currentIndex + step
            : holder.findVisibleSlide(holder.currentIndex + step, step > 0);
        if (index < 0 || index >= holder.getState().session.getSlideCount()) {
            return false;
        }
        holder.moveTo(index, true, !activity.verticalScrolling, false, true);
        return true;
    }

    /** Key presses act on the press; the release is taken without acting again. */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        DocumentHolder holder = activity.getPresentation();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_PAGE_DOWN:
                return move(1);
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_PAGE_UP:
            case KeyEvent.KEYCODE_DEL:
                return move(-1);
            case KeyEvent.KEYCODE_MOVE_HOME:
                return move(-holder.currentIndex);
            case KeyEvent.KEYCODE_MOVE_END:
                return move(holder.getState().session.getSlideCount() - 1 - holder.currentIndex);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    @Override
    public boolean onGenericMotion(View v, MotionEvent event) {
        return false;
    }
}
