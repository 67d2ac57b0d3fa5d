package com.tf.thinkdroid.common.app;

import android.widget.Toast;

/**
 * Base of the document activities.
 */
public class TFActivity extends HancomActivity {

    /**
     * The kind of document this activity handles: 1 spreadsheet, 2 word document, 3 presentation.
     * The base handles none and returns 0.
     */
    public int getType() {
        return 0;
    }

    /** Shows message as a toast, a long one when longDuration is true. */
    public void showMessage(String message, boolean longDuration) {
        Toast.makeText(this, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
