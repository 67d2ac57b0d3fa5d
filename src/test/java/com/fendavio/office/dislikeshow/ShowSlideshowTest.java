/*
 * Drives slide show mode from start to end. The shared four-slide deck has slide 1 hidden and a
 * note only on slide 2, so stepping goes from 0 straight to 2. The tests enter the show from the
 * menu or with Shift+F5 and move through it with keys, taps on the slide show view and the control
 * buttons. On exit they check that the editor is left on the slide the show reached. Other tests
 * put a presenter display on a virtual screen, read laser and pen output by rendering the view
 * into a bitmap, and check that transition animations follow a preference.
 */
package com.fendavio.office.dislikeshow;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.widget.SlideShowControls;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.junit.Test;

/** The slide show, its menu and notes, the presenter display, the laser, the pen and transitions. */
public class ShowSlideshowTest extends ShowTestCase {

    /**
     * Builds the deck, then marks slide 1 hidden with POI and writes it back; the input stream is
     * closed before the same file is overwritten.
     */
    private File deck() throws Exception {
        File file = pptx("show.pptx", "One|a", "Two|b", "Three|c|Say three", "Four|d");
        XMLSlideShow poi;
        try (FileInputStream in = new FileInputStream(file)) {
            poi = new XMLSlideShow(in);
        }
        poi.getSlides().get(1).setHidden(true);
        try (FileOutputStream out = new FileOutputStream(file)) {
            poi.write(out);
        }
        return file;
    }

    private View view(int id) {
        return show.findViewById(id);
    }

    private SlideShowControls controls() {
        return show.getSlideShowControls();
    }

    /** A finger put down at x, y (a fraction of the slide show view), moved by dx and lifted. */
    private void touch(float x, float y, float dx) {
        View view = view(R.id.show_drawable_native_slide_view);
        // Fractions become view coordinates, so 0.8 on an 800-wide view is 640; the events go to
        // the view directly, not through the window.
        float px = x * view.getWidth();
        float py = y * view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, px, py, 0));
        // A single move by dx; with a dx of 0 the gesture is a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, px + dx, py, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, px + dx, py, 0));
        idle();
    }

    @Test
    public void threeSlideDeckShowRunsThroughAndEndsBackInTheEditor() throws Exception {
        // A plain deck with nothing hidden, so the next clicks count from 0.
        File file = pptx("three.pptx", "One|a", "Two|b", "Three|c");
        open(file);
        menu(R.id.show_action_slideshow);
        // Three nexts from 0 stop on 2, the last slide; the third click does not move past the
        // end.
        for (int i = 0; i < 3; i++) {
            controls().nextButton.performClick();
            idle();
        }
        assertEquals(2, current());
        controls().exitButton.performClick();
        idle();
        assertEquals(View.VISIBLE, view(R.id.show_ui_main).getVisibility());
        assertTrue(shownText().contains("Three"));
        // Reopening in a fresh activity checks that the file still has three slides and that the
        // editor starts again on slide One.
        controller.pause().stop().destroy();
        open(file);
        assertEquals(3, show.getPresentation().getState().session.getSlideCount());
        assertTrue(shownText().contains("One"));
    }

    @Test
    public void slideshowStepsThroughShownSlidesAndEndsOnItsSlide() throws Exception {
        open(deck());
        menu(R.id.show_action_slideshow);
        // Entering the show hides the action bar and sets the fullscreen window flag; both are
        // undone on exit.
        assertEquals(View.VISIBLE, view(R.id.show_ui_slide_show).getVisibility());
        assertFalse(show.getActionBar().isShowing());
        assertTrue((show.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(0, current());
        // Right from 0 skips hidden slide 1 and lands on 2.
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(2, current());
        // A tap on the right part of the view goes forward, 2 to 3; a second one on the last slide
        // stays on 3.
        touch(0.8f, 0.5f, 0);
        assertEquals(3, current());
        touch(0.8f, 0.5f, 0);
        assertEquals(3, current());
        controls().prevButton.performClick();
        assertEquals(2, current());
        // A tap on the left part goes back past hidden slide 1: 2 to 0.
        touch(0.2f, 0.5f, 0);
        assertEquals(0, current());
        // N brings up the controls.
        press(KeyEvent.KEYCODE_N);
        assertEquals(View.VISIBLE, controls().getVisibility());
        idle();
        // Running the looper repeatedly lets the delayed hiding of the controls happen, after
        // which only the menu button layout stays visible.
        for (int i = 0; i < 30; i++) {
            idle();
        }
        assertEquals(View.GONE, controls().getVisibility());
        assertEquals(View.VISIBLE, view(R.id.show_slideshow_menu_button_layout).getVisibility());
        // Escape ends the show; the action bar and window flags come back and the editor is left
        // on slide 2, titled Three.
        press(KeyEvent.KEYCODE_ESCAPE);
        assertEquals(View.GONE, view(R.id.show_ui_slide_show).getVisibility());
        assertTrue(show.getActionBar().isShowing());
        assertEquals(0, show.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(2, current());
        assertTrue(shownText().contains("Three"));

        // Shift+F5 starts the show from the editor's current slide, so it begins on 2 rather than
        // 0.
        show.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F5, 0, KeyEvent.META_SHIFT_ON));
        idle();
        assertEquals(View.VISIBLE, view(R.id.show_ui_slide_show).getVisibility());
        assertEquals(2, current());
        // Page Down moves to 3, and back then leaves the show with the editor on 3, titled Four.
        press(KeyEvent.KEYCODE_PAGE_DOWN);
        show.onBackPressed();
        idle();
        assertEquals(View.GONE, view(R.id.show_ui_slide_show).getVisibility());
        assertEquals(3, current());
        assertTrue(shownText().contains("Four"));
    }

    /**
     * The qualifiers give this test a large-screen configuration, in which the options menu
     * carries the show options item.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw800dp-w800dp-h1280dp-mdpi")
    public void menuAndNotesDuringTheShow() throws Exception {
        open(deck());
        // Moves the editor straight to slide 2, the one with a note.
        show.getPresentation().moveTo(2, false, false, false, false);
        idle();
        assertNotNull(optionsMenu().findItem(R.id.show_action_slideshow_options_menu));
        menu(R.id.show_action_slideshow_options_menu);
        // Picking row 1 of the dialog this item opens must leave the show on slide 2.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals(2, current());
        // The controls' back button hides them, and the menu button shows them again.
        controls().menuBackButton.performClick();
        idle();
        assertEquals(View.GONE, controls().getVisibility());
        show.getMenuButton().performClick();
        idle();
        assertEquals(View.VISIBLE, controls().getVisibility());
        // The note button is enabled on slide 2, which has a note; after next, on slide 3 with
        // none, the text is empty and the button disabled.
        assertTrue(controls().noteButton.isEnabled());
        controls().noteButton.performClick();
        idle();
        android.widget.TextView note = (android.widget.TextView) view(R.id.show_ui_slide_show_note);
        assertEquals(View.VISIBLE, note.getVisibility());
        assertEquals("Say three", note.getText().toString());
        controls().nextButton.performClick();
        idle();
        assertEquals("", note.getText().toString());
        assertFalse(controls().noteButton.isEnabled());
        // Leaving the show returns to the editor on the slide the show reached, 3.
        controls().exitButton.performClick();
        idle();
        assertEquals(View.VISIBLE, view(R.id.show_ui_main).getVisibility());
        assertEquals(3, current());
    }

    /** The colour the slide show view shows at x, y (fractions of its size). */
    private int pixel(float x, float y) {
        // Renders the whole view into a new ARGB bitmap on each call and samples one pixel; for
        // example, (0.5, 0.5) on a 1000 by 600 view samples (500, 300).
        View view = view(R.id.show_drawable_native_slide_view);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(),
            android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap.getPixel((int) (x * view.getWidth()), (int) (y * view.getHeight()));
    }

    private void fingerDown(float x, float y) {
        // Sends only a down event, so the laser dot stays under the finger while the pixel is
        // read.
        View view = view(R.id.show_drawable_native_slide_view);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x * view.getWidth(), y * view.getHeight(), 0));
    }

    @Test
    public void presenterDisplayGetsTheSlideAndTheDeviceTheNotes() throws Exception {
        // A presentation virtual display gives the presenter button a second screen; its id is
        // kept to check where the dual presentation goes.
        android.hardware.display.DisplayManager displays = (android.hardware.display.DisplayManager)
            org.robolectric.RuntimeEnvironment.getApplication().getSystemService("display");
        android.hardware.display.VirtualDisplay tv = displays.createVirtualDisplay("tv", 1280, 720, 160, null,
            android.hardware.display.DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION);
        int second = tv.getDisplay().getDisplayId();
        open(deck());
        show.getPresentation().moveTo(2, false, false, false, false);
        // Shift+F5 starts the show on the current slide, 2.
        show.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F5, 0, KeyEvent.META_SHIFT_ON));
        idle();
        assertTrue(controls().presenterButton.isEnabled());
        controls().presenterButton.performClick();
        idle();
        // The slide goes to the second display while the device shows the note and a next control.
        assertTrue(show.dualPresentation.isShowing());
        assertEquals(second, show.dualPresentation.getDisplay().getDisplayId());
        assertEquals("Say three", ((android.widget.TextView) view(R.id.show_ui_slide_show_note)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.show_ui_slide_show_note_next).getVisibility());
        // The next control on the device moves the show to 3.
        view(R.id.show_ui_slide_show_note_next).performClick();
        idle();
        assertEquals(3, current());
        // A second click closes the dual presentation and hides the note.
        controls().presenterButton.performClick();
        idle();
        assertNull(show.dualPresentation);
        assertEquals(View.GONE, view(R.id.show_ui_slide_show_note).getVisibility());
        // With the display released, presenter mode no longer creates a dual presentation but
        // still shows the note on the device.
        tv.release();
        idle();
        controls().presenterButton.performClick();
        idle();
        assertNull(show.dualPresentation);
        assertEquals(View.VISIBLE, view(R.id.show_ui_slide_show_note).getVisibility());
        // Once the activity is destroyed, a presentation display that appears later must not bring
        // a dual presentation back.
        controller.pause().stop().destroy();
        displays.createVirtualDisplay("tv", 1280, 720, 160, null, android.hardware.display.DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION);
        idle();
        assertNull(show.dualPresentation);
    }

    @Test
    public void laserPointerOnInItsColourAndOff() throws Exception {
        open(deck());
        menu(R.id.show_action_slideshow);
        controls().laserToolbarButton.performClick();
        // The laser toolbar button brings up the navigation controls.
        assertEquals(View.VISIBLE, show.getNavigationControls().container.getVisibility());
        // One click turns the laser on, and a finger down then draws the dot in the colour used
        // before any pick, asserted as red.
        show.getNavigationControls().laserPenButton.performClick();
        fingerDown(0.5f, 0.5f);
        assertEquals(0xFFFF0000, pixel(0.5f, 0.5f));
        // A second click opens the colour menu, which must be the content the menu factory
        // currently shows.
        show.getNavigationControls().laserPenButton.performClick();
        com.tf.thinkdroid.spopup.v2.MainContent colours = show.getSpopupPanel().menu;
        assertEquals(colours.getId(), show.getSpopupPanel().menuFactory.getCurrentId());
        // Sets the colour item's value and selects it as a pick would, so the next dot is green.
        colours.setItemValue(R.id.show_action_slideshow_laser_pen_color, 0xFF00FF00);
        colours.select(0, R.id.show_action_slideshow_laser_pen_color);
        fingerDown(0.5f, 0.5f);
        assertEquals(0xFF00FF00, pixel(0.5f, 0.5f));
        // Laser exit removes the dot and leaves the slide white; a tap on the right then turns the
        // slide again, 0 to 2 past the hidden slide.
        show.getNavigationControls().laserExitButton.performClick();
        assertEquals(0xFFFFFFFF, pixel(0.5f, 0.5f));
        touch(0.8f, 0.5f, 0);
        assertEquals(2, current());
    }

    @Test
    public void penDrawsInkThatStaysWithItsSlideAndTheEraserRemovesIt() throws Exception {
        open(deck());
        menu(R.id.show_action_slideshow);
        controls().penButton.performClick();
        // The pen shows the notepad toolbar; a stroke leaves the slide unchanged and is drawn
        // black when no colour has been picked.
        assertEquals(View.VISIBLE, show.getNotepadView().toolbar.getVisibility());
        touch(0.3f, 0.55f, 200);
        assertEquals(0, current());
        assertEquals(0xFF000000, pixel(0.3f, 0.55f));
        // Picks the sign pen, one width step and the colour page by their positions in the popup
        // menu; the colour row is third from the end.
        com.tf.thinkdroid.spopup.v2.MainContent style = show.getSpopupPanel().popupMenu;
        style.select(1, R.id.notepad_action_signpen);
        style.select(3, R.id.notepad_action_line_size_increase);
        style.select(show.getSpopupPanel().popupMenu.getItems().size() - 3, R.id.notepad_action_line_color);
        // Once opened, the colour page is the popup's top content; blue is set on it and selected.
        com.tf.thinkdroid.spopup.v2.DepthContent page = show.getSpopupPanel().popupManager.getTopContent();
        page.setItemValue(R.id.notepad_action_line_color, 0xFF0000FF);
        page.select(0, R.id.notepad_action_line_color);
        touch(0.3f, 0.7f, 200);
        // Ink is kept per slide id: the first black stroke plus this blue one of width 7.5.
        java.util.List<com.tf.thinkdroid.scribblepad.ScribbleShape> ink =
            show.getAnimationController().getPenState().getInk(show.getCurrentSlide().slideId);
        assertEquals(2, ink.size());
        assertEquals(0xFF0000FF, ink.get(1).color);
        assertEquals(7.5f, ink.get(1).width, 0.001f);
        assertEquals(0xFF0000FF, pixel(0.3f, 0.7f));
        // Page Down leaves the slide and shows white at that spot; Page Up returns and the ink is
        // drawn again.
        press(KeyEvent.KEYCODE_PAGE_DOWN);
        assertEquals(0xFFFFFFFF, pixel(0.3f, 0.7f));
        press(KeyEvent.KEYCODE_PAGE_UP);
        assertEquals(0xFF0000FF, pixel(0.3f, 0.7f));
        show.getNotepadView().penIcon.performClick();
        // With the eraser on, a tap just right of the blue stroke removes it from the slide's ink
        // list, the same list object read earlier.
        controls().eraserButton.performClick();
        touch(0.35f, 0.7f, 0);
        assertEquals(1, ink.size());
        assertEquals(0xFFFFFFFF, pixel(0.3f, 0.7f));
        assertEquals(0, current());
    }

    @Test
    public void transitionsFollowThePreference() throws Exception {
        open(deck());
        // Transition types "0", "2" and "1" give, in turn, no animation, an alpha animation and a
        // translate animation.
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(show);
        prefs.edit().putString(show.getString(R.string.show_pref_transition_type), "0").commit();
        menu(R.id.show_action_slideshow);
        View view = view(R.id.show_drawable_native_slide_view);
        press(KeyEvent.KEYCODE_PAGE_DOWN);
        // Under type 0 the slide change leaves no animation on the view.
        assertNull(view.getAnimation());
        prefs.edit().putString(show.getString(R.string.show_pref_transition_type), "2").commit();
        // Key events are sent directly after each change, showing the preference is read at every
        // slide change, not only when the show starts.
        show.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_PAGE_DOWN));
        assertTrue(view.getAnimation() instanceof android.view.animation.AlphaAnimation);
        prefs.edit().putString(show.getString(R.string.show_pref_transition_type), "1").commit();
        show.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_PAGE_UP));
        assertTrue(view.getAnimation() instanceof android.view.animation.TranslateAnimation);
    }
}
