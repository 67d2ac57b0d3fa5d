package com.tf.thinkdroid.common.widget;

import android.app.ActionBar;
import android.app.Activity;

import com.estrong.office.document.editor.pro.R;

/**
 * The action bar of a document activity: title, up button and the page count.
 */
public class ab {
    private final Activity activity;

    public ab(Activity activity) {
        this.activity = activity;
    }

    /** Sets the title, the document's file name. */
    public void a(String title) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setTitle(title);
        }
    }

    /** Shows or hides the up button beside the title. */
    public void c(boolean show) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(show);
        }
    }

    /** Shows the document's page count under the title. */
    public void setTotalPage(int totalPage) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setSubtitle(activity.getResources().getQuantityString(R.plurals.write_page_count, totalPage, totalPage));
        }
    }
}
