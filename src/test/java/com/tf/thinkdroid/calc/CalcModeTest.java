/*
 * Drives the edit-mode and viewer-mode menu items of an opened workbook. After each switch it
 * checks the editor's mode flag, whether the formula bar and the sheet tab bar are visible, and
 * the latest toast.
 */
package com.tf.thinkdroid.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.estrong.office.document.editor.pro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The viewer mode hides the formula bar and the sheet tabs, edit mode brings them back. */
public class CalcModeTest extends CalcTestCase {

    @Test
    public void viewerAndEditModeSwitchBarsTabsAndToast() throws Exception {
        open(book("costs.xlsx"));
        View bar = activity.findViewById(R.id.calc_formula_bar);
        View tabs = activity.getSheetController().getSheetTabBar();
        // Before any switch the viewer-mode item is hidden and the formula bar is shown, so the
        // later assertions measure only what each click changes.
        assertFalse(optionsMenu().findItem(R.id.calc_change_viewer_mode).isVisible());
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(activity).clickMenuItem(R.id.calc_menu_edit_mode);
        idle();
        assertTrue(activity.isEditMode());
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.GONE, tabs.getVisibility());
        // Entering edit mode toasts the exit label, naming the way out; leaving it toasts the
        // plain switch label, naming the way back in.
        assertEquals(activity.getString(R.string.label_switch_edit_mode_exit), ShadowToast.getTextOfLatestToast());
        shadowOf(activity).clickMenuItem(R.id.calc_change_viewer_mode);
        idle();
        assertFalse(activity.isEditMode());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(activity.getString(R.string.label_switch_edit_mode), ShadowToast.getTextOfLatestToast());
    }
}
