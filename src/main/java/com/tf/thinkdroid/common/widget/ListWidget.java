package com.tf.thinkdroid.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Holds a list view (a ListView or a GridView) and forwards the calls made on it. Divider
 * settings only apply to a ListView. getView() gives the view to add to a layout.
 */
public class ListWidget {
    private final AbsListView view;

    /** Wraps a new ListView. */
    public ListWidget(Context context) {
        this(new ListView(context));
    }

    public ListWidget(AbsListView view) {
        this.view = view;
    }

    public View getView() {
        return this.view;
    }

    public void setDivider(Drawable divider) {
        if (this.view instanceof ListView) {
            ((ListView) this.view).setDivider(divider);
        }
    }

    public void setDividerHeight(int height) {
        if (this.view instanceof ListView) {
            ((ListView) this.view).setDividerHeight(height);
        }
    }

    public void setSelectorResource(int resId) {
        this.view.setSelector(resId);
    }

    public void setDrawSelectorOnTop(boolean onTop) {
        this.view.setDrawSelectorOnTop(onTop);
    }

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

    public void setSelection(int position) {
        this.view.setSelection(position);
    }

    public int getFirstVisiblePosition() {
        return this.view.getFirstVisiblePosition();
    }
}
