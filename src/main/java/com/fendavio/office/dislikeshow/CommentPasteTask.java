package com.fendavio.office.dislikeshow;

/**
 * Puts pasted text into the comment being edited; comment editing comes with the comment work, so
 * there is no comment being edited yet.
 */
final class CommentPasteTask implements Runnable {
    final EditorPasteHandler owner;
    final CharSequence text;

    CommentPasteTask(EditorPasteHandler owner, CharSequence text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
    }
}
