/*
 * Wraps one ListView built from the given context and passes each setter or query straight to it,
 * so callers set up the list through this object and put getView()'s result in their layout.
 * Nothing is cached here; every call reads or changes the ListView's own state.
 */
package com.tf.thinkdroid.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Holds a ListView and forwards the calls made on it. getView() gives the view to add to a
 * layout.
 */
public class ListWidget {
    /**
     * Made once in the constructor and never replaced, so getView() always returns the same
     * instance the setters act on.
     */
    private final ListView view;

    public ListWidget(Context context) {
        this.view = new ListView(context);
    }

    public View getView() {
        return this.view;
    }

    public void setDivider(Drawable divider) {
        this.view.setDivider(divider);
    }

    public void setDividerHeight(int height) {
        this.view.setDividerHeight(height);
    }

    public void setSelectorResource(int resId) {
        this.view.setSelector(resId);
    }

    public void setDrawSelectorOnTop(boolean onTop) {
        this.view.setDrawSelectorOnTop(onTop);
    }

    /**
     * The ListView itself shows emptyView while its adapter has no items and hides it otherwise.
     */
    public void setEmptyView(View emptyView) {
        this.view.setEmptyView(emptyView);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.view.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        this.view.setOnItemLongClickListener(listener);
    }

    public void setAdapter(ListAdapter adapter) {
        this.view.setAdapter(adapter);
    }

    public void setVisibility(int visibility) {
        this.view.setVisibility(visibility);
    }

    /**
     * Position is an adapter index; the ListView scrolls so that row is shown.
     */
    public void setSelection(int position) {
        this.view.setSelection(position);
    }

    public int getFirstVisiblePosition() {
        return this.view.getFirstVisiblePosition();
    }
}
