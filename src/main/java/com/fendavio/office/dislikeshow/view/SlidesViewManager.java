/*
 * Holds one public, mutable reference to a PreviewSlideView that other code reads and assigns
 * directly.
 */
package com.fendavio.office.dislikeshow.view;

import com.fendavio.office.dislikeshow.common.view.PreviewSlideView;

/**
 * Keeps the slide list the slide views belong to.
 */
public class SlidesViewManager {
    public PreviewSlideView slideList;
}
