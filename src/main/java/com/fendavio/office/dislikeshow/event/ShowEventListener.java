/*
 * The contract ShowDocHelper calls onDocumentChanged on, plus a slide show check and a laser color
 * menu hook.
 */
package com.fendavio.office.dislikeshow.event;

/**
 * Hears document changes and the laser-pointer events of a slide show.
 */
public interface ShowEventListener {

    void onDocumentChanged(DocumentChangeEvent e);

    boolean isSlideShowEnabled();

    void prepareLaserColorMenu();
}
