package com.tf.thinkdroid.common.app;

import android.content.Intent;

/**
 * Extras of an action: the intent and result code an activity result brought back.
 */
public class t extends ActionExtras {
    Intent intent;
    int resultCode;
}
