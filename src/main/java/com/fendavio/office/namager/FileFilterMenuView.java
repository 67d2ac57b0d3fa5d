/*
 * A horizontal LinearLayout of four equally wide text tabs, one per filter constant, each carrying
 * its constant as its tag. setFileFilter marks a tab from code, while onClick, run by a tap, marks
 * the tab and then tells the listener.
 */
package com.fendavio.office.namager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.common.util.CommonUtils;

/**
 * A row of tabs choosing which documents a folder listing shows. Folders are always shown.
 */
public class FileFilterMenuView extends LinearLayout implements View.OnClickListener {
    /** Every document the app knows. */
    public static final int FILTER_ALL = 0;
    public static final int FILTER_PDF = 1;
    public static final int FILTER_HWP = 2;
    /** Word documents, spreadsheets and presentations. */
    public static final int FILTER_OFFICE = 3;

    /**
     * Indexed by the filter constant, so the constants must stay 0 to 3 and this array must keep
     * their order.
     */
    private static final int[] LABELS = {R.string.filter_all, R.string.filter_pdf, R.string.filter_hwp, R.string.filter_office};
    /**
     * Display order, left to right: All, Office, PDF, HWP.
     */
    private static final int[] ORDER = {FILTER_ALL, FILTER_OFFICE, FILTER_PDF, FILTER_HWP};

    private FileFilterMenuClickListener listener;
    private int filterType = FILTER_ALL;

    public FileFilterMenuView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int padding = CommonUtils.dipToPixel(context, 8);
        for (int type : ORDER) {
            TextView tab = new TextView(context);
            tab.setText(LABELS[type]);
            tab.setTag(type);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setBackgroundResource(R.drawable.bg_selectable_item);
            tab.setOnClickListener(this);
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Runs after all tabs are added so the All tab starts marked; no listener is set yet.
        setFileFilter(FILTER_ALL);
    }

    public void setFileFilterMenuClickListener(FileFilterMenuClickListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the tab of the filter without telling the listener.
     */
    public void setFileFilter(int filterType) {
        this.filterType = filterType;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            // A filter value with no tab leaves every tab unmarked, though the value is still
            // stored.
            boolean selected = (Integer) tab.getTag() == filterType;
            tab.setSelected(selected);
            tab.setAlpha(selected ? 1.0f : 0.5f);
        }
    }

    @Override
    public void onClick(View v) {
        int type = (Integer) v.getTag();
        // Tapping the marked tab does nothing. Example: with All shown, tapping PDF stores 1, dims
        // the other tabs to half opacity and passes 1 to the listener.
        if (type != filterType) {
            setFileFilter(type);
            if (listener != null) {
                listener.setFilterType(type);
            }
        }
    }
}
