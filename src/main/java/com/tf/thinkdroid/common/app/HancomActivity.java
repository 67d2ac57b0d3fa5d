package com.tf.thinkdroid.common.app;

import android.app.Activity;

/**
 * Base of every activity of the app.
 */
public class HancomActivity extends Activity {
}
