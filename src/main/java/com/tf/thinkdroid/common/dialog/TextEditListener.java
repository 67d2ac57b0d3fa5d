/*
 * Called once per Done press with the field's full text, which may be empty.
 */
package com.tf.thinkdroid.common.dialog;

/**
 * Receives the text of a TextEditDialog when the user presses Done.
 */
public interface TextEditListener {

    void onTextEdited(String text);
}
