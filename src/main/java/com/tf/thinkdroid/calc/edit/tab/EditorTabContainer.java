/*
 * Wraps one EditorTabWidget in a HorizontalScrollView, so a row of sheet tabs wider than the
 * container can be scrolled sideways. The widget is built in the constructor and is handed out
 * through both getters.
 */
package com.tf.thinkdroid.calc.edit.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

/**
 * Holds the sheet tabs, scrolled sideways when they don't fit, and their view options.
 */
public class EditorTabContainer extends FrameLayout {
    private final EditorTabWidget widget;

    public EditorTabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The tab row sits inside the scroller rather than directly in this layout, which is what
        // lets the tabs scroll when they are wider than the container.
        HorizontalScrollView scroller = new HorizontalScrollView(context);
        widget = new EditorTabWidget(context);
        scroller.addView(widget);
        addView(scroller);
    }

    public Object getWidget() {
        return widget;
    }

    /**
     * Returns the same widget as getWidget, but already typed as EditorTabWidget.
     */
    public EditorTabWidget getViewOptions() {
        return widget;
    }
}
