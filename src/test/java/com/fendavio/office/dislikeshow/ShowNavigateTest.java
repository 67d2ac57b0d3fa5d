/*
 * Walks a four-slide deck with the slide list, the arrow keys and the page keys, then zooms by key
 * and by dialog. It then toggles flow view on and off and switches page scrolling off. Slide
 * indexes are zero-based throughout. The last step reopens another deck in a fresh activity to
 * show the scrolling setting lasts beyond one activity.
 */
package com.fendavio.office.dislikeshow;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.estrong.office.document.editor.pro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Changing slides, zoom, flow mode and the page-scrolling setting. */
public class ShowNavigateTest extends ShowTestCase {

    @Test
    public void slideListKeysZoomFlowAndPageScrolling() throws Exception {
        open(pptx("deck.pptx", "One|a", "Two|b", "Three|c", "Four|d"));
        press(KeyEvent.KEYCODE_TAB);
        ((ViewGroup) show.findViewById(R.id.show_ui_slidesview)).getChildAt(2).performClick();
        idle();
        // Index 2 is the third list entry, the slide titled Three.
        assertEquals(2, current());
        assertTrue(shownText().contains("Three"));
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(1, current());
        // The page keys are sent with the slide screen focused; from 1, two presses reach 3, the
        // last slide.
        show.findViewById(R.id.show_ui_screen).requestFocus();
        press(KeyEvent.KEYCODE_PAGE_DOWN);
        press(KeyEvent.KEYCODE_PAGE_DOWN);
        assertEquals(3, current());
        assertTrue(shownText().contains("Four"));
        // A third Page Down on the last slide leaves the index at 3, so paging does not wrap.
        press(KeyEvent.KEYCODE_PAGE_DOWN);
        assertEquals(3, current());

        View slide = ((ViewGroup) show.findViewById(R.id.show_ui_screen)).getChildAt(0);
        // The width before any zoom is the reference for the half-size check below.
        int fullWidth = slide.getWidth();
        press(KeyEvent.KEYCODE_ZOOM_IN);
        // One zoom-in step from full size is reported as 110%.
        assertEquals("110%", ShadowToast.getTextOfLatestToast());
        menu(R.id.show_action_zoom);
        AlertDialog zoom = ShadowAlertDialog.getLatestAlertDialog();
        // The first row of the zoom list sets 50%. The toast, the controller's scale and the slide
        // view's width all show it; the width must be half the unzoomed one, within 2 pixels for
        // rounding.
        zoom.getListView().performItemClick(null, 0, 0);
        idle();
        assertEquals("50%", ShadowToast.getTextOfLatestToast());
        assertEquals(0.5f, show.getSlideViewController().zoomState.scale, 0.001f);
        assertEquals(fullWidth / 2, slide.getWidth(), 2);

        // The same item toggles: the first call swaps in flow view with one child per slide (4),
        // and the second restores the slide view.
        menu(R.id.show_action_switch_flow_or_edit_mode);
        assertEquals(View.VISIBLE, show.findViewById(R.id.show_ui_flowview).getVisibility());
        assertEquals(View.GONE, show.findViewById(R.id.show_ui_slide).getVisibility());
        assertEquals(4, ((ViewGroup) show.findViewById(R.id.show_ui_flow)).getChildCount());
        menu(R.id.show_action_switch_flow_or_edit_mode);
        assertEquals(View.GONE, show.findViewById(R.id.show_ui_flowview).getVisibility());
        assertEquals(View.VISIBLE, show.findViewById(R.id.show_ui_slide).getVisibility());

        // Turning page scrolling off changes the item's title to the vertical-scrolling label, the
        // choice that would turn it back on.
        menu(R.id.show_action_page_scrolling);
        assertFalse(show.verticalScrolling);
        assertEquals(show.getString(R.string.vertical_page_scrolling),
            optionsMenu().findItem(R.id.show_action_page_scrolling).getTitle().toString());
        // The activity is torn down and a different deck opened, so the false value must come from
        // a stored setting.
        controller.pause().stop().destroy();
        open(pptx("other.pptx", "Only|x"));
        assertFalse(show.verticalScrolling);
    }
}
