/*
 * Lays out a horizontal row of child buttons and decides at layout time which are shown and which
 * move to an overflow list, reached through a "more" ImageView the bar builds itself. onMeasure
 * claims the full width and the tallest visible child's height. onLayout rebuilds the overflow
 * list on every pass, and onClick turns that list into a PopupMenu whose items forward clicks to
 * the hidden buttons. setExtMenuVisible takes effect only at the next layout, which updateLayout
 * requests.
 */
package com.fendavio.office.namager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;

import java.util.ArrayList;

/**
 * The file browser's row of action buttons (its direct children), laid out from the start. With
 * the extension menu visible, buttons that do not fit go into a "more" popup at the end of the
 * row; without it, the buttons are narrowed to share the width.
 */
public class FileActionMenuBar extends ViewGroup implements View.OnClickListener {
    /**
     * Added as the first child in the constructor, so getChildCount always counts it; onLayout
     * leaves it out when collecting buttons.
     */
    private final ImageView moreButton;
    /**
     * Buttons hidden by the last layout pass, in child order; it is rebuilt on every onLayout, and
     * the popup built in onClick finds buttons by their position in it.
     */
    private final ArrayList<View> overflow = new ArrayList<>();
    private boolean extMenuVisible = true;
    private PopupMenu popup;

    public FileActionMenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        moreButton = new ImageView(context);
        moreButton.setImageResource(android.R.drawable.ic_menu_more);
        moreButton.setOnClickListener(this);
        // With MATCH_PARENT height, measureChild resolves it against the bar's height spec, so the
        // more button is as tall as the bar.
        addView(moreButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setExtMenuVisible(boolean visible) {
        extMenuVisible = visible;
    }

    /**
     * Lays the buttons out again after their visibility changed.
     */
    public void updateLayout() {
        requestLayout();
        invalidate();
    }

    /**
     * Called after any action button was used; closes the "more" popup.
     */
    public void onMenuItemClick(View view) {
        // popup stays null until the more button is first clicked, and becomes null again after a
        // dismissal here.
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bar always claims the whole width offered, in either mode; the loop below also
        // measures the more button, so it counts toward the height.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        // An exact height spec overrides the children's heights.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Collects the visible action buttons and their total natural width; the more button is
        // left out because it is placed only when something overflows.
        ArrayList<View> buttons = new ArrayList<>();
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != moreButton && child.getVisibility() != GONE) {
                buttons.add(child);
                total += child.getMeasuredWidth();
            }
        }
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int height = b - t - top - getPaddingBottom();
        overflow.clear();
        int x = getPaddingLeft();
        // Every button is placed in two cases: all of them fit, or the extension menu is hidden so
        // nothing may overflow.
        if (total <= available || !extMenuVisible) {
            // Laying the more button out to a zero rectangle hides it without changing its
            // visibility.
            moreButton.layout(0, 0, 0, 0);
            // narrowed evenly when they do not fit
            int cap = total <= available || buttons.isEmpty() ? Integer.MAX_VALUE : available / buttons.size();
            for (View button : buttons) {
                int w = Math.min(button.getMeasuredWidth(), cap);
                button.layout(x, top, x + w, top + height);
                x += w;
            }
            return;
        }
        // The more slot is at least as wide as the bar is tall, so it stays square when the icon
        // is narrower.
        int moreWidth = Math.max(moreButton.getMeasuredWidth(), height);
        for (View button : buttons) {
            int w = button.getMeasuredWidth();
            // Buttons go in while they end before the more slot. Once one overflows, every later
            // button overflows too, even a narrower one, so the order is kept. Example: padding 0,
            // available 400, moreWidth 48, buttons 150, 150, 100: the first two end at 150 and
            // 300, under 352; the third would end at 400 and goes to the popup.
            if (overflow.isEmpty() && x + w <= getPaddingLeft() + available - moreWidth) {
                button.layout(x, top, x + w, top + height);
                x += w;
            } else {
                // A zero rectangle hides the button in the bar while it stays a child, so
                // performClick from the popup still reaches its listener.
                button.layout(0, 0, 0, 0);
                overflow.add(button);
            }
        }
        int right = getPaddingLeft() + available;
        // The more button is pinned to the right edge inside the padding, which can leave a gap
        // after the last shown button.
        moreButton.layout(right - moreWidth, top, right, top + height);
    }

    @Override
    public void onClick(View v) {
        // A new popup is built on each click from the overflow list of the last layout; the item
        // ids and their order are the list indexes.
        popup = new PopupMenu(getContext(), moreButton);
        Menu menu = popup.getMenu();
        for (int i = 0; i < overflow.size(); i++) {
            CharSequence title = overflow.get(i).getContentDescription();
            // A button with no content description gets an empty title rather than null.
            menu.add(Menu.NONE, i, i, title != null ? title : "");
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Clicks the hidden button itself, so its own listener runs just as when it is
                // shown; returning true marks the item handled.
                overflow.get(item.getItemId()).performClick();
                return true;
            }
        });
        popup.show();
    }
}
