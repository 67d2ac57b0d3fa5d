/*
 * Callback for a find option being toggled, with the option number and its new state.
 */
package com.tf.thinkdroid.common.widget;

/**
 * Hears that a find option (match case 0, whole word 1) is switched.
 */
public interface OnOptionsListener {

    void onOptionChanged(int option, boolean checked);
}
