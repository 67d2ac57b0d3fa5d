/*
 * Opens the sample workbook, changes a cell and sends it, then checks the print adapter's layout.
 * Last it hides a sheet and shows hidden sheets again through a preference. Send saves the changed
 * book before sharing it, so the file on disk already holds the new value when the chooser starts.
 */
package com.tf.thinkdroid.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.CancellationSignal;
import android.preference.PreferenceManager;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.view.ViewGroup;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.calc.action.PrintAction;
import com.tf.thinkdroid.calc.edit.tab.EditorTabContainer;

import java.io.File;

import org.junit.Test;

/** Send saves the changed workbook and shares the file; print lays the sheet out; hidden-sheet preference. */
public class CalcSendPrintTest extends CalcTestCase {

    @Test
    public void sendPrintAndHiddenSheets() throws Exception {
        File file = book("costs.xlsx");
        open(file);
        sheet().setCellText(1, 1, "1000");
        activity.executeAction(R.id.calc_menu_send, null);
        idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started activity is a chooser. The ACTION_SEND intent rides inside it as
        // EXTRA_INTENT and carries the workbook file as its stream.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(1000, read(file).getSheetAt(0).getRow(1).getCell(1).getNumericCellValue(), 0);

        activity.executeAction(R.id.calc_menu_kitkat_calc_print, null);
        // The print action exposes its PrintDocumentAdapter, so layout can be run directly for A4
        // pages and the page count read from the callback.
        PrintAction print = (PrintAction) activity.getAction(R.id.calc_menu_kitkat_calc_print);
        int[] pages = new int[1];
        print.adapter.onLayout(null, new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build(),
                new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
                    @Override
                    public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                        pages[0] = info.getPageCount();
                    }
                }, null);
        // The count is read right after onLayout, so the callback must already have run; the
        // sample sheet fits on one A4 page.
        assertEquals(1, pages[0]);

        ViewGroup tabs = (ViewGroup) ((EditorTabContainer) activity.findViewById(R.id.calc_tab_container)).getWidget();
        int shown = tabs.getChildCount();
        activity.executeAction(R.id.calc_act_hide_sheet, null);
        // Hiding the sheet removes one tab.
        assertEquals(shown - 1, tabs.getChildCount());
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("calc_show_hidden_sheets", true).commit();
        // With calc_show_hidden_sheets set, the update-preferences action brings the hidden
        // sheet's tab back.
        activity.executeAction(R.id.calc_act_update_preferences, null);
        assertEquals(shown, tabs.getChildCount());
    }
}
