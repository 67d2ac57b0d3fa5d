/*
 * Declares the callback a scroller uses to pass its new scroll offsets to its content and
 * listeners.
 */
package com.fendavio.office.dislikeshow.common.view;

/**
 * The content of a slide scroller: it hears the scroll position change.
 */
public interface ScrollContent {

    void onScrollChanged(int scrollX, int scrollY);
}
