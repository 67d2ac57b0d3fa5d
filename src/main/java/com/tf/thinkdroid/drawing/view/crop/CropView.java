/*
 * A View that draws the public frame rectangle as a 3-pixel stroke. Every touch event moves the
 * side of the frame closest to the finger to the finger's position, then redraws. The frame is
 * public, so its owner reads or sets it directly.
 */
package com.tf.thinkdroid.drawing.view.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * The frame shown over a picture while it is cropped: a finger drags the side of the frame nearest to it.
 */
public class CropView extends View {
    /** The part of the picture kept, in the view's pixels. */
    public final Rect frame = new Rect();
    private final Paint paint = new Paint();

    public CropView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX(), y = (int) event.getY();
        // Distance from the touch to each side, in the order left, top, right, bottom: left and
        // right measured along x, top and bottom along y.
        int[] gaps = {Math.abs(x - frame.left), Math.abs(y - frame.top), Math.abs(x - frame.right), Math.abs(y - frame.bottom)};
        int side = 0;
        // Picks the index of the smallest gap; on a tie the earlier side wins, since only a
        // strictly smaller gap replaces it. Example: frame (10,10,100,100) and touch (95,50) give
        // gaps 85, 40, 5, 50, so side 2, the right side, moves to 95.
        for (int i = 1; i < 4; i++) {
            side = gaps[i] < gaps[side] ? i : side;
        }
        if (side == 0) {
            // The clamps keep the frame at least one pixel wide and tall: a left side dragged past
            // the right side stops at right - 1, and likewise for the other sides.
            frame.left = Math.min(x, frame.right - 1);
        } else if (side == 1) {
            frame.top = Math.min(y, frame.bottom - 1);
        } else if (side == 2) {
            frame.right = Math.max(x, frame.left + 1);
        } else {
            frame.bottom = Math.max(y, frame.top + 1);
        }
        invalidate();
        // Consumes every event (down, move and up) so that the view keeps receiving a drag.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(frame, paint);
    }
}
