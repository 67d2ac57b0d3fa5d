/*
 * The base View for shape text; textEdited starts false, and EditableRootView.replaceSelection
 * sets it.
 */
package com.fendavio.office.dislikeshow.text;

import android.content.Context;
import android.view.View;

/**
 * The view of a shape's text.
 */
public class RootView extends View {
    /** True once the text was changed in this view. */
    public boolean textEdited;

    public RootView(Context context) {
        super(context);
    }
}
