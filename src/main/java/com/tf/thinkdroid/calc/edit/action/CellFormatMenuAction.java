/*
 * Builds the cell format popup from calc_popup_format_entries and its action ids. They cover font,
 * number format, the border group, indent, protection, copying and pasting formats, and the
 * conditional formatting steps for editing, font colour, background colour and done.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;

import java.beans.PropertyChangeListener;

/**
 * Cell format menu (Ctrl+1): font, numbers, borders, indent, protection, copied and conditional formats.
 */
public class CellFormatMenuAction extends SPopupAction {
    public CellFormatMenuAction(CalcEditorActivity activity, int actionId, PropertyChangeListener listener) {
        // The listener argument is not passed on; only the activity, this id, the array and the
        // ids are.
        super(activity, actionId, R.array.calc_popup_format_entries, R.id.calc_act_font_menu, R.id.calc_act_num_format_menu,
            R.id.calc_act_cell_format_menu_border_group, R.id.calc_act_align_indent, R.id.calc_act_cell_protection,
            R.id.calc_act_copy_format, R.id.calc_act_paste_format, R.id.calc_act_conditional_formatting_edit_done,
            R.id.calc_act_conditional_formatting_format_font_color,
            R.id.calc_act_conditional_formatting_format_background_color, R.id.calc_act_conditional_formatting_format_done);
    }
}
