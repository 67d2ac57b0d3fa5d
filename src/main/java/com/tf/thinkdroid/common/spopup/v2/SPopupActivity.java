/*
 * Gives popups their SPopupManagerV2 and an int that chooses their UI type.
 */
package com.tf.thinkdroid.common.spopup.v2;

import com.tf.thinkdroid.spopup.v2.SPopupManagerV2;

/**
 * An activity that shows the popups of a SPopupManagerV2, of a given UI type.
 */
public interface SPopupActivity {

    SPopupManagerV2 getSPopupManagerV2();

    int getSPopupUIType();
}
