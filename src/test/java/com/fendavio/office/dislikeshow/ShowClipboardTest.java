/*
 * Checks the clipboard through shortcut keys and action-bar items on a generated deck. Text inside
 * a shape is selected with Ctrl+A, then copied, pasted and cut. Typed text and a whole slide are
 * then shared through the intent the editor starts. Each step reads its result back from the POI
 * shape, the session's slide count or the system clipboard. The steps build on each other's state,
 * so their order matters.
 */
package com.fendavio.office.dislikeshow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.estrong.office.document.editor.pro.R;

import org.junit.Test;

/** Text, shapes and slides cut, copied and pasted; text and a slide shared. */
public class ShowClipboardTest extends ShowEditTestCase {

    /**
     * Reads the first item of the primary clip as text, so it assumes something has already been
     * copied or cut.
     */
    private String clipboard() {
        return ((ClipboardManager) show.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void textIsCutCopiedPastedAndShared() throws Exception {
        open(pptx("deck.pptx", "Title|Body"));
        // The first tap selects the shape and the second enters text editing there, so Ctrl+A
        // selects its text rather than shapes.
        tapShape(0);
        tapShape(0);
        ctrl(KeyEvent.KEYCODE_A, 0);
        ctrl(KeyEvent.KEYCODE_C, 0);
        assertEquals("Title", clipboard());
        // DPAD_RIGHT moves the caret to the end of the selection, so the paste appends and the
        // text becomes "TitleTitle".
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        ctrl(KeyEvent.KEYCODE_V, 0);
        assertEquals("TitleTitle", poiShape(0).getText());
        // Cutting all of the text leaves the shape empty and puts the whole doubled text on the
        // clipboard.
        ctrl(KeyEvent.KEYCODE_A, 0);
        ctrl(KeyEvent.KEYCODE_X, 0);
        assertEquals("", poiShape(0).getText());
        assertEquals("TitleTitle", clipboard());

        // Typed into the now empty shape, so the shared text is exactly "Hi".
        type("Hi");
        menu(R.id.show_action_text_share);
        // The share intent is read from EXTRA_INTENT of the started intent, which wraps it.
        Intent share = shadowOf(show).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Hi", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shapesAndSlidesAreCopiedCutPastedAndShared() throws Exception {
        open(pptx("deck.pptx", "One|a", "Two|b"));
        // With the body shape at index 1 selected, copy then paste adds a third shape at index 2
        // with the same text and anchor.
        tapShape(1);
        menu(R.id.show_action_copy);
        menu(R.id.show_action_paste);
        assertEquals(3, show.getCurrentSlide().getShapes().size());
        assertEquals("a", poiShape(2).getText());
        assertEquals(poiShape(1).getAnchor(), poiShape(2).getAnchor());
        // Cut removes the selected shape and brings the count back to two.
        menu(R.id.show_action_cut);
        assertEquals(2, show.getCurrentSlide().getShapes().size());

        // Copying the first slide and pasting gives three slides. The view stays on index 1, which
        // shows the copy of slide "One".
        menu(R.id.show_action_copy_slide);
        menu(R.id.show_action_paste);
        assertEquals(3, show.getPresentation().getState().session.getSlideCount());
        assertEquals(1, current());
        assertEquals("One\na", shownText());
        // Moves to index 2, the slide "Two", and cuts it. The view falls back to the copy at index
        // 1, and the clipboard holds the cut slide's text, one shape per line.
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        menu(R.id.show_action_cut_slide);
        assertEquals(2, show.getPresentation().getState().session.getSlideCount());
        assertEquals("One\na", shownText());
        assertEquals("Two\nb", clipboard());

        menu(R.id.show_action_share_slide);
        Intent share = shadowOf(show).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared slide goes out as a stream whose URI ends with the deck's name and .png.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("deck.png"));
    }
}
