/*
 * Keeps the editor activity it is built with in a public field typed as a plain Activity.
 */
package com.tf.thinkdroid.calc.edit;

import android.app.Activity;

/**
 * Puts what the editor copies on the system clipboard.
 */
public class ClipboardHelper {
    public final Activity activity;

    public ClipboardHelper(CalcEditorActivity activity) {
        this.activity = activity;
    }
}
