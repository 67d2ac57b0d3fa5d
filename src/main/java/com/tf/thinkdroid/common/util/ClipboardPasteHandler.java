/*
 * One method that receives the clip to paste. What pasting does is left to each implementation.
 */
package com.tf.thinkdroid.common.util;

import android.content.ClipData;

/**
 * Takes a clip the user pastes.
 */
public interface ClipboardPasteHandler {

    void paste(ClipData clip);
}
