/*
 * Checks the find bar opened by Ctrl+F and Ctrl+H. A search moves the cell selection to the next
 * match and wraps past the last cell. Replace rewrites the matched cell and then advances to the
 * next match. An intent's search extra opens a book already positioned on a match.
 */
package com.tf.thinkdroid.calc;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.common.widget.FinderView;

import org.junit.Test;

/** Ctrl+F finds the next cell holding a word, Ctrl+H replaces it; go to stays as it is. */
public class CalcFindReplaceTest extends CalcTestCase {

    @Test
    public void findAndReplace() throws Exception {
        open(book("costs.xlsx"));
        key(KeyEvent.KEYCODE_F, KeyEvent.META_CTRL_ON);
        FinderView finder = (FinderView) activity.findViewById(R.id.calc_finder);
        assertEquals(View.VISIBLE, finder.getVisibility());
        assertFalse(finder.isReplaceMode());
        finder.setKeyword("wat");
        // The next-match button is taken by position, as the third child of the finder's first
        // row, so a change to FinderView's layout changes which view this finds.
        Button next = (Button) ((ViewGroup) finder.getChildAt(0)).getChildAt(2);
        next.performClick();
        idle();
        assertEquals("A4", sheet().getSelection().getRange().toString());
        // The search continues from the current selection A4, so the first cell after it holding
        // "o" is A5.
        finder.setKeyword("o");
        next.performClick();
        assertEquals("A5", sheet().getSelection().getRange().toString()); // "Total"
        assertEquals(View.VISIBLE, finder.getVisibility()); // a find keeps the bar
        tap(4, 1);
        assertEquals(View.GONE, finder.getVisibility()); // a tap closes it

        key(KeyEvent.KEYCODE_H, KeyEvent.META_CTRL_ON);
        assertTrue(finder.isReplaceMode());
        finder.setKeyword("e");
        // The replacement text field is the first child of the replace row.
        EditText replacement = (EditText) finder.replaceRow.getChildAt(0);
        replacement.setText("E");
        next.performClick();
        assertEquals("A1", sheet().getSelection().getRange().toString()); // after the last cell, the first: "Item"
        // Replace changes only the selected match, turning A1's "Item" into "ItEm", and then moves
        // the selection on to the next cell holding "e".
        finder.replaceButton.performClick();
        idle();
        assertEquals("ItEm", sheet().getCellText(0, 0));
        assertEquals("A2", sheet().getSelection().getRange().toString()); // "Rent"
    }

    /** A book opened from a home-screen search finds the word. */
    @Test
    public void theSearchedWordIsFound() throws Exception {
        // Builds its own activity instead of calling open(), using a view intent that carries the
        // "search-key" extra. The search therefore runs during startup and the finder is shown
        // without any key press.
        controller = org.robolectric.Robolectric.buildActivity(com.tf.thinkdroid.calc.edit.CalcEditorActivity.class, new android.content.Intent(
                android.content.Intent.ACTION_VIEW, android.net.Uri.fromFile(book("costs.xlsx"))).putExtra("search-key", "wat")).setup();
        activity = controller.get();
        idle();
        assertEquals("A4", sheet().getSelection().getRange().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.calc_finder).getVisibility());
    }
}
