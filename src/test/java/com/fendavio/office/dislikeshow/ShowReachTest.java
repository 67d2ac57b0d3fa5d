/*
 * Covers gestures and popups the other tests do not reach. A sideways swipe changes slides once
 * page scrolling is toggled, and saving keeps a backup once that setting is clicked on. It also
 * checks the previous control in presenter mode and the colour pages of the laser and pen popups.
 * Touches go through the window's decor view in window coordinates, so they take the same dispatch
 * path as real input. Each gesture ends with idle() so that posted work runs.
 */
package com.fendavio.office.dislikeshow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.preference.Preference;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.estrong.office.document.editor.pro.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A sideways swipe, the backup copy, the presenter view's previous, the laser and pen pages. */
public class ShowReachTest extends ShowEditTestCase {

    /** A finger put down on the view at x, y (fractions of its size), moved by dx (pixels) and lifted. */
    private void swipe(View view, float x, float y, float dx) {
        // Turns fractions into window coordinates: for a view at (20, 100) that is 200 wide, an x
        // of 0.8 becomes 20 + 160 = 180.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = show.getWindow().getDecorView();
        x = at[0] + x * view.getWidth();
        y = at[1] + y * view.getHeight();
        // A down event, then three moves in even thirds of dx 10 ms apart, then a lift at the full
        // distance at 40 ms; a dx of 0 makes it a tap.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 3; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 3, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, x + dx, y, 0));
        idle();
    }

    @Test
    public void sidewaysSwipeTurnsTheSlide() throws Exception {
        open(pptx("deck.pptx", "One|a", "Two|b"));
        // Page scrolling starts vertical, so one toggle makes sideways swipes turn slides.
        menu(R.id.show_action_page_scrolling);
        // A left swipe from near the right edge goes forward, 0 to 1; a right swipe from near the
        // left edge goes back.
        swipe(show.getCurrentSlideView(), 0.8f, 0.5f, -300);
        assertEquals(1, current());
        swipe(show.getCurrentSlideView(), 0.2f, 0.5f, 300);
        assertEquals(0, current());
    }

    @Test
    public void saveKeepsTheOldFileAsBackupWhenTheSettingAsks() throws Exception {
        File file = pptx("deck.pptx", "One|a");
        // The original bytes are kept to compare with the backup after the save.
        byte[] before = Files.readAllBytes(file.toPath());
        open(file);
        menu(R.id.show_action_preferences);
        ShowPreferences settings = Robolectric.buildActivity(ShowPreferences.class, shadowOf(show).getNextStartedActivity()).setup().get();
        Preference backup = settings.findPreference(show.getString(R.string.show_pref_create_backup_copy));
        ListView list = settings.getListView();
        // Finds the backup preference's row by identity and clicks it as a user tap would, turning
        // the setting on.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) == backup) {
                list.performItemClick(null, i, i);
            }
        }
        settings.finish();
        // Pause and resume make the show activity read the changed setting before it saves.
        controller.pause().resume();
        menu(R.id.show_action_save);
        waitForSave(file);
        // The backup sits beside the deck with .bak added and holds the file's bytes from before
        // the save.
        assertArrayEquals(before, Files.readAllBytes(new File(storage, "deck.pptx.bak").toPath()));
    }

    @Test
    public void presenterViewsPreviousTakesATap() throws Exception {
        ((DisplayManager) RuntimeEnvironment.getApplication().getSystemService("display"))
            .createVirtualDisplay("tv", 1280, 720, 160, null, DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION);
        // The presentation virtual display created above gives presenter mode a second screen;
        // each slide here has a note.
        open(pptx("deck.pptx", "One|a|Say one", "Two|b|Say two"));
        menu(R.id.show_action_slideshow);
        // Moves to slide 1 first, so previous has somewhere to go.
        show.getSlideShowControls().nextButton.performClick();
        show.getSlideShowControls().presenterButton.performClick();
        idle();
        // A zero-length swipe through the window is a tap on the previous control, which must
        // return the show to 0.
        swipe(show.findViewById(R.id.show_ui_slide_show_note_prev), 0.5f, 0.5f, 0);
        assertEquals(0, current());
    }

    /** Taps the colour of this name on the page the popup shows. */
    private void tapColour(String name) {
        // Matches views by content description and clicks the first match, so an unknown name
        // throws.
        ArrayList<View> found = new ArrayList<>();
        show.getSpopupPanel().popup.getContentView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        idle();
    }

    @Test
    public void laserPageColoursTheNextDot() throws Exception {
        open(pptx("deck.pptx", "One|a"));
        menu(R.id.show_action_slideshow);
        // The first laser-pen click switches the laser on and the second opens its popup.
        show.getSlideShowControls().laserToolbarButton.performClick();
        show.getNavigationControls().laserPenButton.performClick();
        show.getNavigationControls().laserPenButton.performClick();
        PopupWindow popup = show.getSpopupPanel().popup;
        assertTrue(popup.isShowing());
        tapColour("Green");
        // Picking a colour closes the popup.
        assertFalse(popup.isShowing());
        View slides = show.findViewById(R.id.show_drawable_native_slide_view);
        // A finger down at (100, 100) draws the laser dot, read back by rendering the view into a
        // bitmap; the expected ARGB value is the one the Green entry gives.
        slides.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        Bitmap bitmap = Bitmap.createBitmap(slides.getWidth(), slides.getHeight(), Bitmap.Config.ARGB_8888);
        slides.draw(new android.graphics.Canvas(bitmap));
        assertEquals(0xFF00B050, bitmap.getPixel(100, 100));
    }

    @Test
    public void penPageSetsTypeWidthAndColourOfTheNextStroke() throws Exception {
        open(pptx("deck.pptx", "One|a"));
        menu(R.id.show_action_slideshow);
        show.getSlideShowControls().penButton.performClick();
        idle();
        View preview = show.getNotepadView().previewImage;
        // The preview must have been laid out before a click on it opens the pen popup.
        assertTrue(preview.getWidth() > 0);
        preview.performClick();
        PopupWindow popup = show.getSpopupPanel().popup;
        assertTrue(popup.isShowing());
        // Picks the sign pen, one width step up and the colour page, in that order, before the
        // colour is tapped.
        for (int id : new int[] {R.id.notepad_action_signpen, R.id.notepad_action_line_size_increase, R.id.notepad_action_line_color}) {
            popup.getContentView().findViewById(id).performClick();
        }
        tapColour("Purple");
        // A stroke from 30% across and 60% down, moving 200 pixels right across the slide show
        // view.
        swipe(show.findViewById(R.id.show_drawable_native_slide_view), 0.3f, 0.6f, 200);
        com.tf.thinkdroid.scribblepad.ScribbleShape stroke =
            show.getAnimationController().getPenState().getInk(show.getCurrentSlide().slideId).get(0);
        // The first stroke on the slide takes the Purple entry's colour and a width of 7.5 after
        // one increase.
        assertEquals(0xFF7030A0, stroke.color);
        assertEquals(7.5f, stroke.width, 0.001f);
    }
}
