/*
 * Checks the find bar. After the find action it shows above the main area, and its arrow buttons
 * step between slides that match the query. The whole-word and match-case toggles narrow the
 * matches, and the search wraps around. An unmatched query gives a toast. Opening the deck with a
 * search-key extra lands on the matching slide with the key in the bar. The bar's controls are
 * found by their visible labels through a recursive view search.
 */
package com.fendavio.office.dislikeshow;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.common.widget.FinderView;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The find bar goes from match to match with its options; a search key is found at start. */
public class ShowFindTest extends ShowTestCase {

    /** The first view under root that is a TextView showing text (or any EditText when text is null). */
    private static TextView find(View root, String text) {
        // Depth-first, and the first match wins. With null text, the first EditText found is taken
        // as the query field.
        if (root instanceof TextView && (text == null ? root instanceof EditText : text.contentEquals(((TextView) root).getText()))) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void click(FinderView bar, String label) {
        // Throws a NullPointerException if no view in the bar shows label.
        find(bar, label).performClick();
        idle();
    }

    @Test
    public void findsNextPreviousWithMatchCaseAndWholeWord() throws Exception {
        File deck = pptx("deck.pptx", "Alpha|apple pie", "Beta|Apple tree", "Gamma|pineapple");
        open(deck);
        menu(R.id.show_action_findreplace);
        FinderView bar = (FinderView) show.findViewById(R.id.show_control_find);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The main area starts at or below the bar's bottom, so the bar does not cover the slides.
        assertTrue(show.findViewById(R.id.show_ui_main).getTop() >= bar.getBottom());
        find(bar, null).setText("apple");
        // "apple" occurs on all three slides (apple pie, Apple tree, pineapple), so ">" visits 0,
        // 1, 2 and "<" returns to 1.
        click(bar, ">");
        assertEquals(0, current());
        click(bar, ">");
        assertEquals(1, current());
        click(bar, ">");
        assertEquals(2, current());
        click(bar, "<");
        assertEquals(1, current());

        // whole words: "pineapple" no longer matches, the search goes round to the first slide
        click(bar, show.getString(R.string.find_whole_word_only));
        click(bar, ">");
        assertEquals(1, current());
        click(bar, ">");
        assertEquals(0, current());
        // With match case also on, lowercase "apple" as a whole word matches only slide 0, so ">"
        // stays there.
        click(bar, show.getString(R.string.match_case));
        click(bar, ">");
        assertEquals(0, current());
        click(bar, ">");
        assertEquals(0, current());
        // "Apple" with both options matches only slide 1.
        find(bar, null).setText("Apple");
        click(bar, ">");
        assertEquals(1, current());
        click(bar, ">");
        assertEquals(1, current());

        find(bar, null).setText("zebra");
        click(bar, ">");
        // The not-found toast quotes the query.
        assertEquals("\"zebra\" was not found.", ShadowToast.getTextOfLatestToast());

        // Reopening with the search-key extra runs a find at start. The progress dialog must be
        // gone once it has finished.
        open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(deck)).putExtra("search-key", "Gamma"));
        assertEquals(2, current());
        assertEquals("Gamma", find(show.findViewById(R.id.show_control_find), null).getText().toString());
        assertFalse(show.searchProgress.isShowing());
    }
}
