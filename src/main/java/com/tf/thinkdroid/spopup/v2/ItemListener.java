/*
 * Callback for a choice on a popup page, with the item's position and its action id.
 */
package com.tf.thinkdroid.spopup.v2;

/**
 * Hears an item of a popup page being chosen.
 */
public interface ItemListener {

    void onItemSelected(int position, int actionId);
}
