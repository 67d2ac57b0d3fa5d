/*
 * Holds named values for one action run in a map: put replaces any earlier value under the same
 * key, and get gives null for a missing key.
 */
package com.tf.thinkdroid.common.app;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra data handed to an action when it runs, by name.
 */
public class ActionExtras {
    private final Map<String, Object> values = new HashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }
}
