/*
 * A LinearLayout whose item lookups use findViewById, so they search this layout and all its
 * descendants by id.
 */
package com.tf.thinkdroid.spopup.v2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The item views of a popup page, found by their action ids.
 */
public class PopupLayer extends LinearLayout {

    public PopupLayer(Context context) {
        super(context);
    }

    public Boolean containsItem(int id) {
        // Returns a boxed Boolean that is never null.
        return findViewById(id) != null;
    }

    public int getItemVisibility(int id) {
        View item = findViewById(id);
        // A missing id reads as GONE, so callers treat an absent item like a hidden one.
        return item == null ? View.GONE : item.getVisibility();
    }
}
