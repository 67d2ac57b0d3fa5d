package com.tf.thinkdroid.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The find bar shown over a document; Back hides it first.
 */
public class FinderView extends LinearLayout {

    public FinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
