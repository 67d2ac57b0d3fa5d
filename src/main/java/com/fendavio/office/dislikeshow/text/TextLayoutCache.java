/*
 * A static map shared by all callers; clear empties it for everyone at once.
 */
package com.fendavio.office.dislikeshow.text;

import java.util.HashMap;
import java.util.Map;

/**
 * Text layouts kept between draws.
 */
public final class TextLayoutCache {
    private static final Map<Object, Object> LAYOUTS = new HashMap<>();

    private TextLayoutCache() {
    }

    public static void clear() {
        LAYOUTS.clear();
    }
}
