// Stands in for the slide show engine's view (com.hancom.show.animation.SlideShowView), which is not available.
package com.hancom.show.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

/** The slide show's screen; with a presenter display set, each frame is also drawn, scaled, on its surface. */
public class SlideShowView extends View {
    private int dualViewWidth;
    private int dualViewHeight;
    private SurfaceView dualView;

    public SlideShowView(Context context) {
        super(context);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDualViewWidth(int width) {
        this.dualViewWidth = width;
    }

    public void setDualViewHeight(int height) {
        this.dualViewHeight = height;
    }

    /** The surface on the second display; null when there is none. */
    public void setDualView(SurfaceView view) {
        this.dualView = view;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (this.dualView != null && this.dualView.getHolder().getSurface().isValid() && getWidth() > 0 && getHeight() > 0) {
            Canvas dual = this.dualView.getHolder().lockCanvas();
            if (dual != null) {
                dual.scale(this.dualViewWidth / (float) getWidth(), this.dualViewHeight / (float) getHeight());
                super.draw(dual);
                this.dualView.getHolder().unlockCanvasAndPost(dual);
            }
        }
    }
}
