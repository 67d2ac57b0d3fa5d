package com.tf.thinkdroid.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The find bar shown over a document; Back hides it first.
 */
public class FinderView extends LinearLayout {

    /** The popup of the find options. */
    public PopupWindow popup;
    /** Set when the document changed under the find bar, so its matches are looked up again. */
    public boolean needsRefresh;
    private final TextView keyword;
    private final TextView message;

    public FinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        popup = new PopupWindow(context);
        keyword = new TextView(context);
        message = new TextView(context);
        addView(keyword);
        addView(message);
    }

    /** Hears the soft keyboard open over the find bar. */
    public interface OnKeyboardOpenListener {
        void onOpen(int softKeyboardHeight);
    }

    /** Hears the soft keyboard close. */
    public interface OnKeyboardCloseListener {
        void onClose(int softKeyboardHeight);
    }

    public void setOnKeyboardOpenListener(OnKeyboardOpenListener listener) {
    }

    public void setOnKeyboardCloseListener(OnKeyboardCloseListener listener) {
    }

    public void setFindKeywordText(String text) {
        keyword.setText(text);
    }

    public void showMessage(String text) {
        message.setText(text);
        message.setVisibility(VISIBLE);
    }

    public void setMessageLayoutVisibility(int visibility) {
        message.setVisibility(visibility);
    }

    /** Find only (true) or find and replace (false). */
    public void setFindOnly(boolean findOnly) {
    }

    public void setDisableExtractUI(boolean disable) {
    }

    /** A search is about to run: the message gives way to the results. */
    public void onSearchPre() {
        message.setVisibility(GONE);
    }

    public void refresh() {
        needsRefresh = false;
    }
}
