package com.tf.thinkdroid.write.ni.ui;

/**
 * Keeps the menus and popups of a word-processor activity in step with the document.
 */
public interface IWriteStatusManager {
}
