package com.tf.thinkdroid.common.widget;

/**
 * Hears that the a find option (match case 0, whole word 1) is switched.
 */
public interface t {

    void onOptionChanged(int option, boolean checked);
}
