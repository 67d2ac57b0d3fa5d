/*
 * A TextView subclass that adds no behaviour; its two-argument constructor is the one layout
 * inflation calls when the class is named in XML.
 */
package com.fendavio.office.namager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A menu-bar button that shows text next to its icon, e.g. the selection count on the
 * exit-selection button.
 */
public class FileActionIconView extends TextView {
    public FileActionIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
