package com.tf.thinkdroid.common.widget;

/**
 * Told when items of a list are checked or unchecked.
 */
public interface CheckedStateListener {

    /** The item at position was checked or unchecked. */
    void onItemChecked(int position);

    /** The number of checked items changed. */
    void onCheckedCountChanged();
}
