package com.tf.thinkdroid.spopup.v2;

/**
 * Hears an item of a popup page being chosen.
 */
public interface e {

    void onItemSelected(int position, int actionId);
}
