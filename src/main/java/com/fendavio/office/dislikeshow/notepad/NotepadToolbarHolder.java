/*
 * Creates the pen tab icon view; setSelected stores the mode and shows the icon as selected for
 * any mode other than 0.
 */
package com.fendavio.office.dislikeshow.notepad;

import android.content.Context;
import android.widget.ImageView;

/**
 * The pen tab of the slide show toolbar: its icon.
 */
public class NotepadToolbarHolder {
    public final ImageView icon;
    private int selected;

    public NotepadToolbarHolder(Context context) {
        icon = new ImageView(context);
    }

    /** Marks tab mode as chosen. */
    public void setSelected(int mode) {
        selected = mode;
        icon.setSelected(mode != 0);
    }
}
