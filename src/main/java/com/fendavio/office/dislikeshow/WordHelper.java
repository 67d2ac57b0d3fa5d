/*
 * Holds no state: the constructor takes the activity and keeps nothing.
 */
package com.fendavio.office.dislikeshow;

/**
 * Offers the words the user may pick while typing text on a slide.
 */
public class WordHelper {

    public WordHelper(ShowActivity activity) {
    }
}
