/*
 * Builds one square swatch view for each entry of ShapeAction.COLORS, coloured with that value and
 * described with the matching name from a string array. Tapping a swatch stores its colour as this
 * item's tag and then clicks the item, so the item's own click listener can read the chosen colour
 * with getTag.
 */
package com.tf.thinkdroid.spopup.v2.item.colorchooser;

import android.content.Context;
import android.view.View;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.action.ShapeAction;
import com.tf.thinkdroid.spopup.v2.item.SpopupItem;
/**
 * A popup item choosing one of the basic colours for the action id: a row of the presentation's
 * colours; a tap on one holds it as the item's value (its tag) and clicks the item.
 */
public class BasicColorChooserItem extends SpopupItem {

    public BasicColorChooserItem(Context context, int actionId, String title) {
        super(context, actionId);
        // names is indexed alongside COLORS, so the array needs at least as many entries as COLORS
        // or the loop throws.
        String[] names = context.getResources().getStringArray(R.array.show_color_entries);
        // 24 density-independent pixels in screen pixels: at density 2.0 each swatch is 48 px
        // square.
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < ShapeAction.COLORS.length; i++) {
            View swatch = new View(context);
            // OR-ing in 0xFF000000 sets full alpha, so an entry given without an alpha byte still
            // draws opaque.
            int color = 0xFF000000 | ShapeAction.COLORS[i];
            swatch.setBackgroundColor(color);
            swatch.setContentDescription(names[i]);
            swatch.setOnClickListener(v -> {
                // The tag is set before performClick so the item's listener already sees the new
                // colour.
                setTag(color);
                performClick();
            });
            addView(swatch, size, size);
        }
    }
}
