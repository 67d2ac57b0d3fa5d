/*
 * A FrameLayout over the sheet whose layout direction follows the active sheet's right-to-left
 * setting, after which the activity recomputes the cell editor bounds.
 */
package com.tf.thinkdroid.calc.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

/**
 * Lies over the sheet and holds the editors placed on cells.
 */
public class CalcSheetOverlayerLayout extends FrameLayout {

    public CalcSheetOverlayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The sheet's direction changed: the editors follow it. */
    public void updateLayout(CalcEditorActivity activity) {
        // The direction is set before the bounds are updated, so the editor is placed for the new
        // direction.
        setLayoutDirection(activity.getDocument().getActiveSheet().isRightToLeft() ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
        activity.updateCellEditorBounds();
    }
}
