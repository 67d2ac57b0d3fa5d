/*
 * A PenState made with the editor activity; all pen and ink handling is inherited.
 */
package com.fendavio.office.dislikeshow.notepad;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * The editor's pen layer of the slide show.
 */
public class NotepadAnimation extends PenState {

    public NotepadAnimation(ShowEditorActivity activity) {
        super(activity);
    }
}
