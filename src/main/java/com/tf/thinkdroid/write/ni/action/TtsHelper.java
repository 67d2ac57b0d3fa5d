/*
 * Each viewer action manager owns one instance and hands it out through getTtsHelper.
 */
package com.tf.thinkdroid.write.ni.action;

/**
 * Reads the document aloud. Nothing starts reading in the viewer, so there is never a reading to stop.
 */
public class TtsHelper {

    /** Stops reading aloud; true when a reading was stopped. */
    public boolean stop() {
        return false;
    }
}
