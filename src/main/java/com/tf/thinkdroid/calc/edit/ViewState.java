package com.tf.thinkdroid.calc.edit;

/**
 * What the editor's views showed, kept across a restart.
 */
public class ViewState {
}
