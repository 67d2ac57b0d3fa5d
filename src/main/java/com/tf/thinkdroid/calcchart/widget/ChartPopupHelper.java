/*
 * Holds the fixed list of chart types the chart popups offer and builds a popup page of style
 * buttons for each of them. The page ids come back in a map keyed by type. Button clicks reach the
 * host by casting the context to ChartHost, so the context passed to addStylePages must implement
 * it.
 */
package com.tf.thinkdroid.calcchart.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.estrong.office.document.editor.pro.R;
import com.tf.cvchart.doc.ChartModel;
import com.tf.thinkdroid.calcchart.ChartHost;
import com.tf.thinkdroid.spopup.v2.DepthContent;
import com.tf.thinkdroid.spopup.v2.SPopupManagerV2;

import java.util.HashMap;
import java.util.Map;

/**
 * The chart types the chart popups offer, and the style page of each.
 */
public final class ChartPopupHelper {
    /** Column, bar, line, pie, area: the names in R.array.chart_types. */
    private static final byte[] TYPES = {0, 1, 2, 3, 4};

    private ChartPopupHelper() {
    }

    /** The chart types offered, in chooser order. */
    public static byte[] getTypes() {
        // Returns a copy, so callers can't change the shared order that indexOf relies on.
        return TYPES.clone();
    }

    /**
     * Makes a style page in the popup for each chart type, one button per style in its colour;
     * a button asks the host for act_chart_style with the style. Maps the type to the page's id.
     */
    public static Map<Byte, Integer> addStylePages(Context context, SPopupManagerV2 manager) {
        Map<Byte, Integer> pages = new HashMap<>();
        for (byte type : TYPES) {
            DepthContent page = manager.createContent();
            LinearLayout styles = new LinearLayout(context);
            // Styles are numbered from 1, so style n takes row n - 1 of STYLE_COLORS; the row's
            // first entry gives the button colour, and the or with 0xff000000 makes it opaque.
            for (int style = 1; style <= ChartModel.STYLE_COLORS.length; style++) {
                Button button = new Button(context);
                button.setText(context.getString(R.string.chart_style_number, style));
                button.setBackgroundColor(0xff000000 | ChartModel.STYLE_COLORS[style - 1][0]);
                // The intent is built once per button and sent again on every click.
                Intent choice = new Intent().putExtra(com.tf.thinkdroid.calcchart.ChartActions.EXTRA_CHART_STYLE, style);
                button.setOnClickListener(v -> ((ChartHost) context).performChartAction(R.id.act_chart_style, choice));
                styles.addView(button);
            }
            page.addItem(context.getString(R.string.chart_style), styles);
            pages.put(type, page.getId());
        }
        return pages;
    }

    /** True for a chart type the popups offer. */
    public static boolean isOffered(byte type) {
        return indexOf(type) >= 0;
    }

    /** The chooser position of a chart type, or -1. */
    public static int indexOf(byte type) {
        // Scans in chooser order. For example, type 3 gives 3, and a type not in TYPES gives -1,
        // which isOffered reads as false.
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == type) {
                return i;
            }
        }
        return -1;
    }
}
