/*
 * Offers the number formats in a dialog and runs the chosen format's action through the activity.
 * update() works back from the active cell's format code to one of the same ids and shows that
 * format's name as the label. FORMATS sets the shared order for the dialog's items and the actions
 * they run.
 */
package com.tf.thinkdroid.calc.edit.action;

import android.app.AlertDialog;

import com.estrong.office.document.editor.pro.R;
import com.tf.cvcalc.doc.CellFormatEditor;
import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DateUtil;

import java.beans.PropertyChangeListener;

/**
 * The number format menu: a list of the formats, the chosen one applied to the selection. Its label names the
 * active cell's format.
 */
public class NumberFormatMenuAction extends EditAction {
    private static final int[] FORMATS = {R.id.calc_act_num_general, R.id.calc_act_num_number, R.id.calc_act_num_currency,
            R.id.calc_act_num_accounting, R.id.calc_act_num_date, R.id.calc_act_num_time, R.id.calc_act_num_percentage,
            R.id.calc_act_num_fraction, R.id.calc_act_num_scientific, R.id.calc_act_num_text};
    private final int titleId;

    public NumberFormatMenuAction(CalcEditorActivity activity, int actionId, int titleId, PropertyChangeListener listener) {
        super(activity, actionId);
        this.titleId = titleId;
    }

    @Override
    public void action(Extras extras) {
        final CalcEditorActivity activity = getActivity();
        String[] names = new String[FORMATS.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = activity.getFormatName(FORMATS[i]);
        }
        // which is the tapped index into names, which was built in FORMATS order, so
        // FORMATS[which] is the matching action.
        new AlertDialog.Builder(activity).setTitle(titleId)
                .setItems(names, (dialog, which) -> activity.executeAction(FORMATS[which], null)).show();
    }

    @Override
    public void update() {
        CellStyle style = CellFormatEditor.getStyle(getSheet(), getSheet().getActiveRow(), getSheet().getActiveColumn());
        String f = style.getDataFormatString();
        // The tests run in order and the first match wins: an accounting code such as _("$"*
        // #,##0.00_) is caught by "_(" before the "$" test, and "0.00E+00" never reaches the date
        // check. Date codes with a y or d count as date, others as time, so "m/d/yy" is a date and
        // "h:mm" a time. Whatever is left, such as "#,##0.00", is reported as number.
        int id = "General".equalsIgnoreCase(f) ? R.id.calc_act_num_general : "@".equals(f) ? R.id.calc_act_num_text
                : f.contains("%") ? R.id.calc_act_num_percentage : f.contains("E+") ? R.id.calc_act_num_scientific
                : f.contains("?/") ? R.id.calc_act_num_fraction : f.contains("_(") || f.contains("* ") ? R.id.calc_act_num_accounting
                : f.contains("$") || f.contains("[$") ? R.id.calc_act_num_currency
                : DateUtil.isADateFormat(style.getDataFormat(), f) ? (f.matches(".*[yd].*") ? R.id.calc_act_num_date : R.id.calc_act_num_time)
                : R.id.calc_act_num_number;
        getActivity().setNumFormatLabel(getActivity().getFormatName(id));
    }
}
