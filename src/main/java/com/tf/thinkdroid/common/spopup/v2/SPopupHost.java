/*
 * The same two getters as SPopupActivity, plus updateSPopup to refresh the popups and changeColor
 * to take a colour picker's result.
 */
package com.tf.thinkdroid.common.spopup.v2;

import android.content.Intent;

import com.tf.thinkdroid.spopup.v2.SPopupManagerV2;

/**
 * An activity that shows popups: it hands out their manager and takes the colours picked in them.
 */
public interface SPopupHost {

    SPopupManagerV2 getSPopupManagerV2();

    int getSPopupUIType();

    void updateSPopup();

    /** A colour picker of action actionId came back with resultCode and data. */
    void changeColor(int actionId, int resultCode, Intent data);
}
