/*
 * Adds nothing to CheckBoxPreference. With only the Context constructor it can be built in code,
 * but XML inflation needs a constructor that also takes an AttributeSet.
 */
package com.tf.thinkdroid.common.preference;

import android.content.Context;
import android.preference.CheckBoxPreference;

/**
 * A check box preference in the app's look.
 */
public class TFCheckBoxPreference extends CheckBoxPreference {

    public TFCheckBoxPreference(Context context) {
        super(context);
    }
}
