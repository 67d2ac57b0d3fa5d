package com.fendavio.office.dislikeshow;

/**
 * Puts pasted text into the comment being edited; comment editing comes with the comment work, so
 * there is no comment being edited yet.
 */
final class ShowEditorActivity$2$1 implements Runnable {
    final ShowEditorActivity$2 owner;
    final CharSequence text;

    ShowEditorActivity$2$1(ShowEditorActivity$2 owner, CharSequence text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
    }
}
