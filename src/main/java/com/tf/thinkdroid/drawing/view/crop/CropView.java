package com.tf.thinkdroid.drawing.view.crop;

import android.content.Context;
import android.view.View;

/**
 * The frame shown over a picture while it is cropped.
 */
public class CropView extends View {

    public CropView(Context context) {
        super(context);
    }
}
