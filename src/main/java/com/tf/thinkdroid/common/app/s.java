package com.tf.thinkdroid.common.app;

import android.content.Intent;

/**
 * An action of a document activity; its static helpers fill and read action extras.
 */
public abstract class s {

    public static void setExtraIntent(t extras, Intent intent) {
        extras.intent = intent;
    }

    public static Intent getExtraIntent(t extras) {
        return extras.intent;
    }

    public static void setExtraResultCode(t extras, int resultCode) {
        extras.resultCode = resultCode;
    }

    public static int getExtraResultCode(t extras) {
        return extras.resultCode;
    }
}
