/*
 * Builds the popup of border line styles from calc_popup_border_style_entries and its action ids.
 * The ids run from none through thin, medium, thick and double to dotted, dashed and dash-dot
 * kinds, ending with the slanted dash-dot style.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

import java.beans.PropertyChangeListener;

/**
 * Border style menu: the line styles of the borders drawn next.
 */
public class BorderStyleMenuAction extends SPopupAction {
    public BorderStyleMenuAction(CalcEditorActivity activity, int actionId, PropertyChangeListener listener) {
        // The listener argument is not passed on; only the activity, this id, the array and the
        // style ids are.
        super(activity, actionId, R.array.calc_popup_border_style_entries, R.id.calc_act_border_style_none,
            R.id.calc_act_border_style_thin, R.id.calc_act_border_style_medium, R.id.calc_act_border_style_thick,
            R.id.calc_act_border_style_double, R.id.calc_act_border_style_dotted,
            R.id.calc_act_border_style_short_dash, R.id.calc_act_border_style_dash,
            R.id.calc_act_border_style_long_dash_medium, R.id.calc_act_border_style_dash_dot_thin,
            R.id.calc_act_border_style_dash_dot_medium, R.id.calc_act_border_style_dot_dot_thin,
            R.id.calc_act_border_style_dot_dot_medium, R.id.calc_act_border_style_slant_dash_dot_medium);
    }
}
