/*
 * Sorts and filters the costs sheet through action ids and checks cell text after each step. Each
 * step works on the row order the one before left.
 */
package com.tf.thinkdroid.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.estrong.office.document.editor.pro.R;

import java.time.Duration;

import org.junit.Test;

/** Sort ascending and descending; auto filter on and off, show all. */
public class CalcSortFilterTest extends CalcTestCase {

    private void menu(int id) {
        activity.executeAction(id, null);
        idle();
    }

    @Test
    public void sortAndFilter() throws Exception {
        open(book("costs.xlsx"));
        tap(1, 1);
        // Ascending by B gives Water 30, Power 85.5, Rent 1200. The Total row stays below and
        // still sums to 1315.5.
        menu(R.id.calc_act_sort_vertical_asc);
        assertEquals("Water", sheet().getCellText(1, 0));
        assertEquals("Rent", sheet().getCellText(3, 0));
        assertEquals("1315.5", sheet().getCellText(4, 1));

        tap(1, 0);
        // Advancing the clock a second keeps the next touch from pairing with this one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // no double tap
        drag(1, 0, 3, 1);
        menu(R.id.calc_act_sort_vertical_desc);
        // Descending names in A2:B4 give Water, Rent, Power, and each amount moves with its name.
        assertEquals("Water", sheet().getCellText(1, 0)); // by the active column, A
        assertEquals("30", sheet().getCellText(1, 1));
        assertEquals("Power", sheet().getCellText(3, 0));
        tap(2, 4); // an empty column sorts nothing
        menu(R.id.calc_act_sort_vertical_asc);
        assertEquals("Water", sheet().getCellText(1, 0));

        tap(0, 0);
        menu(R.id.calc_act_auto_filter);
        assertNotNull(sheet().autoFilter);
        // Starting from A1, the filter covers the whole used block of five rows and two columns.
        assertEquals("A1:B5", sheet().getAutoFilterRange().toString());
        tap(2, 0);
        menu(R.id.calc_act_hide_row);
        menu(R.id.calc_act_show_all);
        assertTrue(sheet().getRowHeight(2) > 0);
        menu(R.id.calc_act_auto_filter);
        assertNull(sheet().autoFilter);
    }
}
