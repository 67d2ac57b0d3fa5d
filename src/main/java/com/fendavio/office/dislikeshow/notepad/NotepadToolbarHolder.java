package com.fendavio.office.dislikeshow.notepad;

import android.content.Context;
import android.widget.ImageView;

/**
 * The pen tab of the slide show toolbar: its icon and the preview of the pen colour.
 */
public class NotepadToolbarHolder {
    public final ImageView icon;
    public final ImageView previewView;
    private int selected;

    public NotepadToolbarHolder(Context context) {
        icon = new ImageView(context);
        previewView = new ImageView(context);
    }

    /** Marks tab mode as chosen. */
    public void setSelected(int mode) {
        selected = mode;
        icon.setSelected(mode != 0);
    }
}
