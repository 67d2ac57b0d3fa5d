/*
 * Lets activity code reach the find state, the read-aloud control and the send subject without
 * knowing the concrete manager.
 */
package com.tf.thinkdroid.write.ni.action;

import com.tf.thinkdroid.write.ni.viewer.FindContext;

/**
 * The actions of a word-processor activity.
 */
public interface IWriteActionManager {

    FindContext getFindContext();

    TtsHelper getTtsHelper();

    /** The subject of what is sent: the document's file name. */
    String getSubjectText();
}
