/*
 * Configures the row, cell and label views of the recent-documents grid; the row's fixed
 * left-to-right direction and the cell's locale direction are meant to be applied together.
 */
package com.tf.thinkdroid.common.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Prepares the cells of the recent-documents grid.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    /**
     * Rows are always laid out left to right: the pager adapter already mirrors the item order for
     * right-to-left locales, and mirroring the row as well would undo that.
     */
    public static void prepareRow(LinearLayout row) {
        row.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

    /** A cell inside a row lays out its own content in the locale's direction again. */
    public static void prepareItem(FrameLayout item) {
        // LAYOUT_DIRECTION_LOCALE takes the direction from the locale instead of the parent, so
        // the cell does not inherit the row's LTR.
        item.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
    }

    /** A file name on one line, shortened in the middle so the extension stays visible. */
    public static void prepareText(TextView text) {
        text.setSingleLine(true);
        // Middle truncation keeps both ends, so "Quarterly report final.docx" may show as
        // "Quarterly…final.docx".
        text.setEllipsize(TextUtils.TruncateAt.MIDDLE);
    }
}
