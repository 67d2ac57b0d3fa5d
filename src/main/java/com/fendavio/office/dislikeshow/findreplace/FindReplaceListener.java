/*
 * Runs the controller's reset, so after a document change the next find starts from the slide it
 * is given, not from the old match.
 */
package com.fendavio.office.dislikeshow.findreplace;

/**
 * Hears document changes for find: a change forgets the last match.
 */
public class FindReplaceListener implements Runnable {
    final FindReplaceController controller;

    public FindReplaceListener(FindReplaceController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.reset();
    }
}
