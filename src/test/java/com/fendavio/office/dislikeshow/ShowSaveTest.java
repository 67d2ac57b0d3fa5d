/*
 * Tests saving as the other format and as PDF, sending the file, the unavailable cloud target, and
 * autosave. Saving finishes off the main thread, so every check waits for the target file before
 * reading it. Autosave is set to one minute in shared preferences and taken up by pause and
 * resume. Advancing the main looper past that minute then triggers it.
 */
package com.fendavio.office.dislikeshow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.estrong.office.document.editor.pro.R;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextShape;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Save as another type, save as PDF, autosave, send and send to cloud. */
public class ShowSaveTest extends ShowEditTestCase {

    /**
     * Types the name into the dialog's text field, picks the format row by index and confirms; row
     * 0 produces a .ppt file, as the first test expects.
     */
    private void saveAs(String name, int type) {
        menu(R.id.show_action_save_as);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getListView().performItemClick(null, type, 0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void editedDeckIsSavedAsTheOtherTypeAndReopened() throws Exception {
        open(pptx("deck.pptx", "Title|Body"));
        // Two taps put the first shape into text editing, so the typed ! is appended to the title.
        tapShape(0);
        tapShape(0);
        type("!");
        saveAs("copy", 0);
        File ppt = new File(storage, "copy.ppt");
        waitForSave(ppt);
        // After a save-as the deck's path follows the new file.
        assertEquals(ppt.getPath(), show.getPresentation().getFilePath());
        try (HSLFSlideShow deck = new HSLFSlideShow(new FileInputStream(ppt))) {
            // Reads the .ppt back with HSLF to confirm the edit reached the binary format.
            assertEquals("Title!", ((HSLFTextShape) deck.getSlides().get(0).getShapes().get(0)).getText());
        }

        controller.pause().stop().destroy();
        open(ppt);
        // Reopening the .ppt shows the edited title and the unchanged body.
        assertEquals("Title!\nBody", shownText());
    }

    @Test
    public void deckIsSavedAsPdfSentAndAutosaved() throws Exception {
        File file = pptx("deck.pptx", "One|a", "Two|b");
        open(file);
        menu(R.id.show_action_save_as_pdf);
        File pdf = new File(storage, "deck.pdf");
        waitForSave(pdf);
        try (PDDocument document = Loader.loadPDF(pdf)) {
            // One PDF page per slide.
            assertEquals(2, document.getNumberOfPages());
        }

        menu(R.id.show_action_send);
        // Send starts a chooser; the real send intent rides inside it as EXTRA_INTENT and streams
        // the deck's own file.
        Intent send = shadowOf(show).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        menu(R.id.send_dropbox);
        assertEquals(show.getString(R.string.msg_dropbox_unavailable), ShadowToast.getTextOfLatestToast());

        // An interval of "1" means one minute, which the 61-second looper advance below relies on.
        PreferenceManager.getDefaultSharedPreferences(show).edit()
            .putString(show.getString(R.string.show_pref_autosave_interval), "1").commit();
        controller.pause().resume();
        tapShape(1);
        // Bold on the second shape marks the deck modified, so autosave has a change to write.
        menu(R.id.show_action_format_text_font_bold);
        assertTrue(show.getPresentation().isModified());
        // 61 seconds on the main looper's clock passes the one-minute interval; waiting on the
        // file then covers the save itself.
        ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
        waitForSave(file);
        assertFalse(show.getPresentation().isModified());
    }
}
