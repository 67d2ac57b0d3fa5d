/*
 * Gives the id by which engine calls address this document.
 */
package com.tf.thinkdroid.write.ni;

/**
 * An open word-processor document, known to the engine by its id.
 */
public interface WriteDocument {

    int getDocId();
}
