/*
 * Opens a two-slide deck and drives the help, about and properties menu items. It checks the title
 * and message of each alert dialog they raise, and dismisses every dialog once it has been read.
 */
package com.fendavio.office.dislikeshow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.estrong.office.document.editor.pro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Help, about and properties from the menu. */
public class ShowMenuTest extends ShowTestCase {

    /**
     * Reads whichever alert dialog was shown last, so the menu item must open its dialog before
     * this returns. Title and message are joined with a newline so one string can be searched for
     * either.
     */
    private String dialogText(int id) {
        menu(id);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String text = shadowOf(dialog).getTitle() + "\n" + shadowOf(dialog).getMessage();
        dialog.dismiss();
        return text;
    }

    @Test
    public void helpAboutAndProperties() throws Exception {
        open(pptx("deck.pptx", "One|a", "Two|b"));
        assertTrue(dialogText(R.id.show_action_help).startsWith(show.getString(R.string.show_help_title)));
        assertTrue(dialogText(R.id.show_action_about).contains(show.getString(R.string.tfshow)));
        String properties = dialogText(R.id.show_action_properties);
        // Both the file name and a slide count of 2 must appear; the text is passed as the message
        // so a failure prints it whole.
        assertTrue(properties, properties.contains("deck.pptx") && properties.contains("Slides: 2"));
    }
}
