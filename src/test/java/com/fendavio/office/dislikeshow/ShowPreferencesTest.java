/*
 * Marks the deck's second slide hidden with POI, so stepping right from the first slide lands on
 * index 2. The settings activity is built from the intent the menu starts, and its checkboxes and
 * autosave list are changed there. Pausing and resuming the show activity then makes it apply
 * them: hidden slides shown, comments off, autosave every five minutes. With the hidden slide now
 * shown, stepping left reaches it.
 */
package com.fendavio.office.dislikeshow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.KeyEvent;

import com.estrong.office.document.editor.pro.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The settings screen; the deck applies the settings when it comes back. */
public class ShowPreferencesTest extends ShowTestCase {

    @Test
    public void hiddenSlidesCommentsAndAutosaveApplyOnReturn() throws Exception {
        File file = pptx("deck.pptx", "One|a", "Hidden|b", "Three|c");
        // The file is rewritten in place before it is opened, so the show activity sees only the
        // saved hidden flag.
        try (XMLSlideShow deck = new XMLSlideShow(new FileInputStream(file))) {
            deck.getSlides().get(1).setHidden(true);
            try (FileOutputStream out = new FileOutputStream(file)) {
                deck.write(out);
            }
        }
        open(file);
        // With slide 1 hidden, one step right from 0 lands on 2.
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(2, current());

        menu(R.id.show_action_preferences);
        Intent intent = shadowOf(show).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, intent.getAction());
        ShowPreferences settings = Robolectric.buildActivity(ShowPreferences.class, intent).setup().get();
        assertTrue(settings.findPreference(show.getString(R.string.show_pref_create_backup_copy)).isEnabled());
        ((CheckBoxPreference) settings.findPreference(show.getString(R.string.show_pref_show_hidden_slides))).setChecked(true);
        ((CheckBoxPreference) settings.findPreference(show.getString(R.string.show_pref_show_all_comments))).setChecked(false);
        ListPreference autosave = (ListPreference) settings.findPreference(show.getString(R.string.show_pref_autosave_interval));
        // Calls the change listener directly with "5", the value a pick from the list would pass,
        // so the summary text updates.
        autosave.getOnPreferenceChangeListener().onPreferenceChange(autosave, "5");
        assertEquals("Every 5 minutes", autosave.getSummary());
        settings.finish();

        // Pause then resume is where the show activity takes up the changed settings.
        controller.pause().resume();
        idle();
        assertTrue(show.getPresentation().showHiddenSlides);
        assertFalse(show.getPresentation().showComments);
        assertTrue(show.isAutosaveEnabled());
        // Five minutes in milliseconds: 5 × 60 × 1000 = 300000.
        assertEquals(5 * 60 * 1000, show.getAutosaveInterval());
        // With hidden slides shown, left from 2 now stops on 1, the hidden slide.
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(1, current());
        assertTrue(shownText().contains("Hidden"));
    }
}
