/*
 * Draws one circle per page of a RecentPreviewViewPager, filled for the current item and outlined
 * for the rest, as a row centred horizontally. setViewPager makes the indicator the pager's
 * page-change listener, so a client that wants page events registers with setOnPageChangeListener
 * here instead of on the pager; onPageSelected redraws and forwards them. Until a pager with an
 * adapter is set, the page count is 0 and nothing is drawn.
 */
package com.fendavio.office.namager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.fendavio.office.namager.content.RecentPreviewViewPager;

/**
 * A row of dots under a RecentPreviewViewPager, one per page, the current one filled. It hears
 * the pager's page changes and passes them on to its own listener.
 */
public class IconPageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private RecentPreviewViewPager pager;
    private ViewPager.OnPageChangeListener listener;

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 4 dp in pixels; dots are spaced 3 radii apart, centre to centre.
        radius = 4 * context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(radius / 2);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setViewPager(RecentPreviewViewPager pager) {
        this.pager = pager;
        // From here on, the pager's page changes come to onPageSelected, which passes them on to
        // listener.
        pager.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Draws the dots again after the page count changed.
     */
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    private int pageCount() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A content height of 4 radii leaves one radius above and below each dot; e.g. at density
        // 2 the radius is 8 px, giving 32 px plus padding.
        int height = (int) (4 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pageCount();
        float gap = 3 * radius;
        // Centres the row: count dots span count − 1 gaps between centres. Example: 3 pages,
        // radius 8 so gap 24, width 200 gives centres at 76, 100 and 124.
        float x = (getWidth() - (count - 1) * gap) / 2;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            // pager is non-null here, because count is 0 without it.
            paint.setStyle(i == pager.getCurrentItem() ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x + i * gap, y, radius, paint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    /** The pager changes page at once: it neither scrolls nor settles. */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
