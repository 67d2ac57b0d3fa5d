/*
 * Opens costs.xlsx in the spreadsheet editor and checks that the ad views are in place but hidden,
 * with no dialog left showing, once their loads fail. It then shows the editor still works: a
 * formula typed into C2 is computed from B2.
 */
package com.tf.thinkdroid.calc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.estrong.office.document.editor.pro.R;
import com.facebook.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The banner and the full-screen ad never load; their error path runs and the editor goes on. */
public class CalcAdsTest extends CalcTestCase {

    @Test
    public void adsFailAndTheEditorGoesOn() throws Exception {
        open(book("costs.xlsx"));
        ViewGroup banner = activity.findViewById(R.id.banner_ads);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The last child of the content view is taken as the full-screen ad overlay. Three seconds
        // of looper time pass before it is checked as GONE.
        View overlay = content.getChildAt(content.getChildCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, overlay.getVisibility());
        tap(1, 2);
        type("=B2+1");
        key(android.view.KeyEvent.KEYCODE_ENTER, 0);
        // tap(1, 2) selects C2 and B2 holds 1200, so =B2+1 gives 1201.
        assertEquals("1201", sheet().getCellText(1, 2));
    }
}
