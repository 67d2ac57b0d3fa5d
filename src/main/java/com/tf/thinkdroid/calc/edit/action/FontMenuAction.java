/*
 * Font popup menu built from the calc_popup_font_entries array, with the font name and font size
 * actions as its two entries.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

import java.beans.PropertyChangeListener;

/**
 * Font menu: name and size.
 */
public class FontMenuAction extends SPopupAction {
    public FontMenuAction(CalcEditorActivity activity, int actionId, PropertyChangeListener listener) {
        super(activity, actionId, R.array.calc_popup_font_entries, R.id.calc_act_font_name, R.id.calc_act_font_size);
    }
}
