/*
 * Its fields are package-private and are read and written through TFAction's static helpers; only
 * setExtraResultCode sets result.
 */
package com.tf.thinkdroid.common.app;

import android.content.Intent;

/**
 * Extras of an action: the intent and result code an activity result brought back (result is true
 * when the action runs for a result), and named values.
 */
public class Extras extends ActionExtras {
    Intent intent;
    int resultCode;
    boolean result;

    public Extras() {
    }

    public Extras(int capacity) {
    }
}
