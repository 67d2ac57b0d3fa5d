/*
 * Builds a SUM formula through the equals key, the function wizard and cell picks, checks its
 * computed value, and checks that inserting a row above shifts its references. A second test types
 * a formula with no closing parenthesis. That formula is refused with a toast and stays in the
 * bar, and the cell keeps its value.
 */
package com.tf.thinkdroid.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.estrong.office.document.editor.pro.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** '=', the function wizard and picked ranges make a formula that is computed; its references follow moved cells. */
public class CalcFormulaTest extends CalcTestCase {

    @Test
    public void aFormulaFromTheWizardAndAPickedRangeIsComputed() throws Exception {
        open(book("costs.xlsx"));
        tap(5, 1);
        activity.findViewById(R.id.calc_btn_key_equal).performClick();
        activity.findViewById(R.id.calc_btn_func_wizard).performClick();
        AlertDialog wizard = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView functions = wizard.getListView();
        // The wizard's list is searched for "SUM" by its text rather than by a fixed index.
        int sum = 0;
        while (!"SUM".equals(functions.getAdapter().getItem(sum))) {
            sum++;
        }
        shadowOf(wizard).clickOnItem(sum);
        assertEquals("=SUM(", bar());
        TextView info = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The info popup shows the function name with its argument counts, which are 0 and 30 for
        // SUM.
        assertEquals(activity.getString(R.string.calc_function_info, "SUM", 0, 30), info.getText().toString());
        tap(2, 1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the tapped reference is put in
        assertEquals("=SUM(B3", bar());
        // Dragging over B2:B4 replaces the single tapped reference B3 with the range.
        drag(1, 1, 3, 1);
        assertEquals("=SUM(B2:B4", bar());
        type(")");
        key(KeyEvent.KEYCODE_ENTER, 0);
        // The values are B2 1200 plus B3 85.5 plus B4, giving 1315.5, so B4 holds 30.
        assertEquals("1315.5", sheet().getCellText(5, 1));

        // Inserting one row at the top moves the formula from B6 to B7 and shifts its range to
        // B3:B5. The handler's looper is idled so the move is applied before the tap.
        sheet().insertRows(0, 1);
        shadowOf(activity.handler.getLooper()).idle();
        tap(6, 1);
        assertEquals("=SUM(B3:B5)", bar());
    }

    @Test
    public void aFormulaTheEngineRefusesStaysInTheBarAndTheCellKeepsItsValue() throws Exception {
        open(book("costs.xlsx"));
        tap(1, 1);
        activity.getFormulaEditText().requestFocus();
        // The bar is focused and emptied so that typing replaces B2's content rather than
        // appending to it.
        activity.getFormulaEditText().setText("");
        type("=SUM(B3");
        key(KeyEvent.KEYCODE_ENTER, 0);
        // The toast names the refused text, and the bar keeps that text. The selection stays on B2
        // instead of stepping down as it does after a valid Enter.
        assertEquals(activity.getString(R.string.calc_msg_wrong_formula, "=SUM(B3"), ShadowToast.getTextOfLatestToast());
        assertEquals("=SUM(B3", bar());
        assertEquals("B2", sheet().getSelection().getRange().toString());
        assertEquals("1200", sheet().getCellText(1, 1));
    }
}
