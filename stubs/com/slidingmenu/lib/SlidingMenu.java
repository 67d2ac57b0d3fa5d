// Stands in for the SlidingMenu widget library (a menu view behind the content view), which ships
// only as an Android library archive. Only the members the code calls are here.
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds a menu view behind and a content view above it. With sliding enabled the content covers
 * the menu but for the above offset, and showing the menu moves the content aside. With sliding
 * disabled the menu and the content sit side by side, the content offset by the above offset.
 * Changes are instant. Mode 0 puts the menu on the left, mode 1 on the right.
 */
public class SlidingMenu extends ViewGroup {

    public interface OnClosedListener { void onClosed(); }

    public interface OnSizeChangedListener { void onSizeChanged(int w, int h, int oldw, int oldh); }

    /**
     * The view above the menu, holding the content. It draws the selector.
     */
    public final View viewAbove;
    private final FrameLayout behind;
    private int mode;
    private int behindWidth;
    private int aboveOffset;
    private boolean slidingEnabled = true;
    private boolean showing;
    private boolean aboveTouchEnabled = true;
    private boolean selectorEnabled;
    private Drawable selector;
    private View selectedView;
    private OnClosedListener closedListener;
    private OnSizeChangedListener sizeChangedListener;
    private final int touchSlop;
    private float downX, downY;
    private boolean downOnAbove, closeOnUp;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        behind = new FrameLayout(context);
        viewAbove = new FrameLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                drawSelector(this, canvas);
            }
        };
        addView(behind);
        addView(viewAbove);
    }

    /**
     * Draws the selector at the menu side of the content, level with the selected menu item,
     * while the menu is in sight.
     */
    private void drawSelector(View above, Canvas canvas) {
        if (!selectorEnabled || selector == null || selectedView == null || (slidingEnabled && !showing)) {
            return;
        }
        int[] item = new int[2], self = new int[2];
        selectedView.getLocationInWindow(item);
        above.getLocationInWindow(self);
        // A drawable without a size of its own (a colour) becomes a bar as high as the item.
        int w = selector.getIntrinsicWidth() > 0 ? selector.getIntrinsicWidth() : (int) (4 * getResources().getDisplayMetrics().density);
        int h = selector.getIntrinsicHeight() > 0 ? selector.getIntrinsicHeight() : selectedView.getHeight();
        int top = item[1] - self[1] + (selectedView.getHeight() - h) / 2;
        int left = mode == 0 ? 0 : above.getWidth() - w;
        selector.setBounds(left, top, left + w, top + h);
        selector.draw(canvas);
    }

    /**
     * Any value but 0 is laid out as a right-side menu, and the library's LEFT_RIGHT mode, 2,
     * which gives a menu on each side, has no effect of its own here.
     */
    public void setMode(int mode) {
        this.mode = mode;
        requestLayout();
    }

    // Touch mode, scroll scale and fade have nothing to act on: the menu opens by a swipe that
    // starts on its visible part, and it neither scrolls nor fades.
    public void setTouchModeAbove(int touchMode) {
    }

    public void setBehindScrollScale(float scale) {
    }

    public void setFadeEnabled(boolean enabled) {
    }

    public void setBehindWidthRes(int resId) {
        behindWidth = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setAboveOffsetRes(int resId) {
        aboveOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setMenu(int layoutResId) {
        behind.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, behind, true);
    }

    public void setContent(View content) {
        ((ViewGroup) viewAbove).removeAllViews();
        ((ViewGroup) viewAbove).addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSelectorEnabled(boolean enabled) {
        selectorEnabled = enabled;
    }

    public void setSelectorDrawable(int resId) {
        selector = getContext().getDrawable(resId);
        selector.setState(new int[]{android.R.attr.state_selected});
        viewAbove.invalidate();
    }

    public void setSelectedView(View view) {
        selectedView = view;
        viewAbove.invalidate();
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
        requestLayout();
    }

    public void setAboveTouchEnabled(boolean enabled) {
        aboveTouchEnabled = enabled;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closedListener = listener;
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        sizeChangedListener = listener;
    }

    /**
     * Puts this menu into the activity's window: the window's content, action bar included, moves
     * above the menu. The window background goes with the content so that it hides the menu.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        TypedArray ta = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = ta.getResourceId(0, 0);
        ta.recycle();
        // slideStyle is ignored, and the whole decor child always moves, as with the library's
        // SLIDING_WINDOW. The library's SLIDING_CONTENT, which leaves the action bar in place, is
        // not done here.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        decorChild.setBackgroundResource(background);
        decor.removeView(decorChild);
        decor.addView(this, 0);
        setContent(decorChild);
    }

    /**
     * Shows the menu.
     */
    public void showMenu(boolean animate) {
        showing = true;
        requestLayout();
        viewAbove.invalidate();
    }

    /**
     * Shows the content; the closed listener hears of it when the menu was showing.
     */
    public void showContent(boolean animate) {
        boolean wasShowing = showing;
        showing = false;
        requestLayout();
        if (wasShowing && closedListener != null) {
            closedListener.onClosed();
        }
    }

    public boolean isSlidingEnabled() {
        return slidingEnabled;
    }

    public boolean isMenuShowing() {
        return showing;
    }

    /**
     * Registers a menu item: when it moves, the selector is drawn again.
     */
    public void registerMenuItem(View menuItem) {
        menuItem.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                viewAbove.invalidate();
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangedListener != null) {
            sizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        behind.measure(MeasureSpec.makeMeasureSpec(Math.min(behindWidth, width), MeasureSpec.EXACTLY), heightSpec);
        viewAbove.measure(MeasureSpec.makeMeasureSpec(Math.max(width - aboveOffset, 0), MeasureSpec.EXACTLY), heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        boolean open = slidingEnabled && showing;
        int behindLeft = mode == 0 ? 0 : width - behind.getMeasuredWidth();
        behind.layout(behindLeft, 0, behindLeft + behind.getMeasuredWidth(), height);
        int aboveLeft;
        if (mode == 0) {
            aboveLeft = open ? behindWidth : aboveOffset;
        } else {
            aboveLeft = open ? aboveOffset - behindWidth : 0;
        }
        viewAbove.layout(aboveLeft, 0, aboveLeft + viewAbove.getMeasuredWidth(), height);
    }

    /**
     * A touch on the content is taken while touches on it are off, and while the menu is shown
     * with sliding on: then lifting the finger shows the content. A sideways swipe that starts on
     * the visible part of the menu, towards the content, shows the menu.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downOnAbove = downX >= viewAbove.getLeft() && downX < viewAbove.getRight();
            closeOnUp = downOnAbove && aboveTouchEnabled && slidingEnabled && showing;
            return closeOnUp || (downOnAbove && !aboveTouchEnabled);
        }
        return action == MotionEvent.ACTION_MOVE && swipeOpen(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            swipeOpen(ev);
        } else if (action == MotionEvent.ACTION_UP && closeOnUp) {
            closeOnUp = false;
            showContent(true);
        }
        return true;
    }

    private boolean swipeOpen(MotionEvent ev) {
        float dx = (ev.getX() - downX) * (mode == 0 ? 1 : -1);
        if (!slidingEnabled || showing || downOnAbove || dx < touchSlop || dx < Math.abs(ev.getY() - downY)) {
            return false;
        }
        showMenu(true);
        return true;
    }
}
