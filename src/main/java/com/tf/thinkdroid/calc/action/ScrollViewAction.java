/*
 * Moves the active cell on Home, Page Up and Page Down, using the main view's visible row count as
 * the page size.
 */
package com.tf.thinkdroid.calc.action;

import android.view.KeyEvent;

import com.estrong.office.document.editor.pro.R;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.thinkdroid.calc.CalcViewerActivity;
import com.tf.thinkdroid.calc.view.SurfaceBookView;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Home goes to column A of the active row; Page Up and Page Down move the active cell a screen of rows.
 */
public class ScrollViewAction extends CalcAction {

    public ScrollViewAction(CalcViewerActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        // The extras must hold an Integer under scrollKeyCode.
        int keyCode = (Integer) extras.get("scrollKeyCode");
        CVSheet sheet = getSheet();
        // A page is the number of rows the main view shows at once.
        int page = ((SurfaceBookView) getViewer().findViewById(R.id.calc_main_view)).getPageRowCount();
        if (keyCode == KeyEvent.KEYCODE_MOVE_HOME) {
            select(sheet.getActiveRow(), 0);
        } else {
            // Every key but Home counts as paging: Page Up subtracts a page and any other key adds
            // one; e.g. row 5 with 20 rows a page gives -15, which select clamps to 0.
            select(sheet.getActiveRow() + (keyCode == KeyEvent.KEYCODE_PAGE_UP ? -page : page), sheet.getActiveColumn());
        }
    }
}
