/*
 * A one-page pager over a PreviewPagerAdapter that uses the PagerAdapter calls instantiateItem,
 * destroyItem, getItemPosition and getCount without a ViewPager. Setting an adapter, a data change
 * that reports POSITION_NONE, or a page change before the pager has a width sets dirty, and the
 * next onMeasure then rebuilds the page through populate. Touch handling only remembers where a
 * gesture began: a sideways drag past the touch slop is taken from the cells, and on release the
 * page steps by one in the direction of the swipe.
 */
package com.fendavio.office.namager.content;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Pager for the recent previews. It holds one page at a time, built by the adapter, and changes
 * page on a horizontal swipe or on setCurrentItem. Pages are built during measuring, so the
 * adapter can size the cells from the pager's measured size.
 */
public class RecentPreviewViewPager extends ViewGroup {

    private PreviewPagerAdapter adapter;
    private ViewPager.OnPageChangeListener listener;
    private int currentItem;
    /**
     * The page on show, as returned by the adapter, and its position.
     */
    private Object page;
    /**
     * Kept apart from currentItem because destroyItem must get the position the page was built
     * for, while currentItem may already have moved on.
     */
    private int pagePosition;
    /**
     * Set when the page must be rebuilt on the next measure.
     */
    private boolean dirty;
    /**
     * The distance in pixels, scaled for the screen, that a finger may move before it counts as a
     * swipe.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // POSITION_NONE means the adapter's pages are all outdated and must be built again.
            if (adapter != null && adapter.getItemPosition(page) == PagerAdapter.POSITION_NONE) {
                dirty = true;
                // requestLayout leads to onMeasure, which rebuilds the page because dirty is now
                // set.
                requestLayout();
            }
        }
    };

    public RecentPreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PreviewPagerAdapter adapter) {
        // The old page is destroyed before the field changes, because removePage calls destroyItem
        // on the adapter currently held.
        removePage();
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        // The current page is kept (within the new page count), so a reload stays on its page.
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // The page is built on the next measure rather than here, so instantiateItem can rely on
        // the measured size.
        dirty = true;
        requestLayout();
    }

    public PreviewPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the page at the position, kept within the adapter's page count. The listener hears of
     * every change of page.
     */
    public void setCurrentItem(int item) {
        if (adapter == null) {
            return;
        }
        // The position is clamped into range: with 5 pages, 7 becomes 4 and -2 becomes 0. With no
        // pages the upper bound is -1 and max then gives 0.
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        // A swipe past either end clamps back to the current page, so nothing changes and the
        // listener is not told.
        if (item == currentItem) {
            return;
        }
        boolean forward = item > currentItem;
        currentItem = item;
        // Before the first measure there is no size, so the rebuild waits for onMeasure and runs
        // without animation.
        if (getMeasuredWidth() > 0) {
            populate();
            Animation anim = forward ? adapter.slideInRightAnim : adapter.slideInLeftAnim;
            // The adapter may have no animation, and only a page that is a View can be animated.
            if (anim != null && page instanceof View) {
                ((View) page).startAnimation(anim);
            }
        } else {
            dirty = true;
            requestLayout();
        }
        // The listener is told at once, even when the page itself is built only at the next
        // measure.
        if (listener != null) {
            listener.onPageSelected(item);
        }
    }

    private void removePage() {
        // Without an adapter the page cannot be destroyed and is only forgotten.
        if (page != null && adapter != null) {
            adapter.destroyItem(this, pagePosition, page);
        }
        page = null;
    }

    private void populate() {
        dirty = false;
        removePage();
        if (adapter != null) {
            // The position is clamped again because the page count may have shrunk since
            // currentItem was set, as after setAdapter, which keeps the old position.
            currentItem = Math.max(0, Math.min(currentItem, adapter.getCount() - 1));
            pagePosition = currentItem;
            page = adapter.instantiateItem(this, currentItem);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The pager takes whatever size its parent offers, and 0 when the size is unspecified; it
        // never sizes itself from its pages.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        // Building the page here, after the size is set, is what lets the adapter size its cells
        // from the measured width and height.
        if (dirty && getMeasuredWidth() > 0) {
            populate();
        }
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // Every child, normally the single page, is given exactly the inner size inside the
        // padding; max keeps the size from going negative when the padding is larger than the
        // pager.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is placed at the padding corner at its measured size.
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    /**
     * Takes the touch over from the cells once it moves sideways more than it moves up or down.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX() - downX);
            // The move must pass the slop and be more horizontal than vertical: a move of 20
            // across and 30 down stays with the cells.
            if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                dragging = true;
                // Asks the parent not to intercept, so a scrolling container above cannot take the
                // swipe away partway through.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // Returning true sends the rest of the gesture to onTouchEvent; until then the cells
        // receive it.
        return dragging;
    }

    /**
     * A swipe to the left shows the next page, a swipe to the right the previous one.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // When the swipe was taken from the cells, onTouchEvent never saw ACTION_DOWN, so
            // downX is the value recorded in onInterceptTouchEvent.
            float dx = ev.getX() - downX;
            // Only the net distance between down and up counts, so a drag that ends near where it
            // started does not change page.
            if (Math.abs(dx) > touchSlop) {
                // A negative dx is a move to the left and gives the next page; setCurrentItem
                // clamps at the ends.
                setCurrentItem(currentItem + (dx < 0 ? 1 : -1));
            }
            dragging = false;
        }
        // Every event is consumed, so a gesture that starts on empty pager space stays here until
        // it ends.
        return true;
    }
}
