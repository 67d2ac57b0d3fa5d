/*
 * Checks that the options menu and the Alt+D popup follow the editor's state. Undo appears only
 * once a shape is selected, and the popup offers text entries but no picture crop for a text
 * shape. Bold enables undo, and undoing enables redo. Selecting a word in text editing adds Select
 * all to the popup.
 */
package com.fendavio.office.dislikeshow;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.Menu;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.common.app.Extras;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

/** The context menu and the action bar follow the selection, the text editing and the history. */
public class ShowEditMenuTest extends ShowEditTestCase {

    /**
     * Alt+D opens the popup for the selection, and the menu returned is the latest popup's, so a
     * shape must be selected first.
     */
    private Menu shapeMenu() {
        show.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_D, 0, KeyEvent.META_ALT_ON));
        idle();
        return ShadowPopupMenu.getLatestPopupMenu().getMenu();
    }

    @Test
    public void menusFollowTheSelectionAndTheHistory() throws Exception {
        open(pptx("deck.pptx", "Title|Body"));
        assertFalse(optionsMenu().findItem(R.id.show_action_undo).isVisible());
        tapShape(1);
        assertTrue(optionsMenu().findItem(R.id.show_action_undo).isVisible());
        Menu menu = shapeMenu();
        assertEquals(show.getString(R.string.show_label_edit_text), menu.findItem(R.id.show_action_edit_text).getTitle().toString());
        assertNull(menu.findItem(R.id.show_action_picture_crop));

        menu(R.id.show_action_format_text_font_bold);
        assertTrue(optionsMenu().findItem(R.id.show_action_undo).isEnabled());
        assertFalse(optionsMenu().findItem(R.id.show_action_redo).isEnabled());
        menu(R.id.show_action_undo);
        assertTrue(optionsMenu().findItem(R.id.show_action_redo).isEnabled());

        // The tap re-enters text editing on the body before the select-word action is invoked
        // directly with empty extras.
        tapShape(1);
        show.getAction(R.id.show_action_text_select_word).action(new Extras());
        menu = shapeMenu();
        assertNotNull(menu.findItem(R.id.show_action_text_select_all));
    }
}
