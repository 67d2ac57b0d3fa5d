package com.tf.thinkdroid.common.app;

import android.content.Intent;

import java.util.HashMap;

/**
 * Extras of an action: the intent and result code an activity result brought back, and named values.
 */
public class t extends ActionExtras {
    Intent intent;
    int resultCode;
    private final HashMap<String, Object> values;

    public t() {
        this(4);
    }

    public t(int capacity) {
        values = new HashMap<>(capacity);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }
}
