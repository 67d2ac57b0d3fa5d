/*
 * Builds the border popup from the calc_popup_border_entries array and the action ids listed:
 * none, bottom, left, right, top and bottom, all, outer and inner, then the style and colour
 * items.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

import java.beans.PropertyChangeListener;

/**
 * Border menu: where borders go, their line style and colour.
 */
public class BorderMenuAction extends SPopupAction {
    public BorderMenuAction(CalcEditorActivity activity, int actionId, PropertyChangeListener listener) {
        // The listener argument is not passed on; only the activity, this id, the array and the
        // ids are.
        super(activity, actionId, R.array.calc_popup_border_entries, R.id.calc_act_border_none,
            R.id.calc_act_border_bottom, R.id.calc_act_border_left, R.id.calc_act_border_right,
            R.id.calc_act_border_top_bottom, R.id.calc_act_border_all, R.id.calc_act_border_outer,
            R.id.calc_act_border_inner, R.id.calc_act_border_style, R.id.calc_act_border_color);
    }
}
