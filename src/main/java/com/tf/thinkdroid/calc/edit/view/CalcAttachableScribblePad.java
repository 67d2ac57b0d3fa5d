package com.tf.thinkdroid.calc.edit.view;

import android.content.Context;
import android.view.View;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * The free-draw pad laid over the sheet.
 */
public class CalcAttachableScribblePad extends View implements PropertyChangeListener {

    public CalcAttachableScribblePad(Context context) {
        super(context);
    }

    public void setActive(boolean active) {
        setEnabled(active);
    }

    public void setAttached(boolean attached) {
        setVisibility(attached ? VISIBLE : GONE);
    }

    /** The pen settings changed. */
    public void a() {
        invalidate();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        invalidate();
    }
}
