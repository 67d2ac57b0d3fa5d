/*
 * A Runnable that EditorPasteHandler posts to the UI thread with the plain text of a pasted clip.
 * It holds the handler and the text; its run has an empty body.
 */
package com.fendavio.office.dislikeshow;

/**
 * Puts pasted text into the comment being edited; there is never a comment being edited.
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
