/*
 * Builds the sort popup from calc_popup_sort_entries. The four sort action ids are passed to
 * SPopupAction in the order vertical ascending, vertical descending, horizontal ascending,
 * horizontal descending.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

import java.beans.PropertyChangeListener;

/**
 * Sort menu: rows or columns, ascending or descending.
 */
public class SortMenuAction extends SPopupAction {
    public SortMenuAction(CalcEditorActivity activity, int actionId, PropertyChangeListener listener) {
        super(activity, actionId, R.array.calc_popup_sort_entries, R.id.calc_act_sort_vertical_asc,
            R.id.calc_act_sort_vertical_desc, R.id.calc_act_sort_horizontal_asc, R.id.calc_act_sort_horizontal_desc);
    }
}
