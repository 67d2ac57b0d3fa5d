/*
 * Helpers for editor tests built on ShowTestCase. They turn slide-point coordinates into touch
 * events on the slide view or its scroller, and send key events to the activity. They also answer
 * the dialogs, popups and started activities that actions open, through Robolectric shadows. Each
 * helper ends with idle(), so the looper has run the event before the test asserts. Shapes come
 * out as POI objects through BasicShape.getShape(), and decks are built and reread with POI.
 */
package com.fendavio.office.dislikeshow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.widget.SlideView;
import com.tf.drawing.BasicShape;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.io.File;

import org.apache.poi.sl.usermodel.Shape;
import org.apache.poi.sl.usermodel.TextParagraph;
import org.apache.poi.sl.usermodel.TextRun;
import org.apache.poi.sl.usermodel.TextShape;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Drives the editor as a user does: taps on shapes and the slide, typing, shortcut keys, popups and list choices. */
public abstract class ShowEditTestCase extends ShowTestCase {

    /** Taps the middle of the current slide's shape at index. */
    protected void tapShape(int index) {
        // Uses the anchor's integer bounds. A shape centred at (480, 270) on a 960-point slide
        // shown in a 480-pixel view is touched at (240, 135).
        Rectangle box = poiShape(index).getAnchor().getBounds();
        SlideView view = show.getCurrentSlideView();
        float scale = view.getWidth() / (float) show.getPresentation().getDocument().getSlideSize().width;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same spot 50 ms apart make a tap rather than a drag or a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, (float) box.getCenterX() * scale, (float) box.getCenterY() * scale, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, (float) box.getCenterX() * scale, (float) box.getCenterY() * scale, 0));
        idle();
    }

    /** The POI text shape at index on the current slide. */
    protected TextShape<?, ?> poiShape(int index) {
        // Casts to TextShape, so index must name a text shape.
        return (TextShape<?, ?>) ((BasicShape) show.getCurrentSlide().getShapes().get(index)).getShape();
    }

    /**
     * paragraph and run take the first paragraph and its first run, and throw on a shape with
     * none.
     */
    protected TextParagraph<?, ?, ?> paragraph(int index) {
        return poiShape(index).getTextParagraphs().get(0);
    }

    protected TextRun run(int index) {
        return paragraph(index).getTextRuns().get(0);
    }

    protected void type(String text) {
        // The virtual keyboard map turns the text into the key down and up events a keyboard would
        // send.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            show.dispatchKeyEvent(key);
        }
        idle();
    }

    protected void ctrl(int keyCode, int meta) {
        // Both events carry Ctrl plus any extra meta, such as META_SHIFT_ON for Ctrl+Shift.
        show.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, KeyEvent.META_CTRL_ON | meta));
        show.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, keyCode, 0, KeyEvent.META_CTRL_ON | meta));
        idle();
    }

    /** Waits for the saver's thread to write path and the editor to say so. */
    protected void waitForSave(File path) throws InterruptedException {
        // The expected text is msg_saved_to formatted with the path, which the poll compares
        // against the latest toast.
        String saved = show.getString(R.string.msg_saved_to, path.getPath());
        // Polls up to 100 times at 50 ms, about 5 seconds, idling each round so the toast can be
        // posted. If it never comes, the assert shows both texts.
        for (int i = 0; i < 100 && !saved.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(saved, ShadowToast.getTextOfLatestToast());
    }


    /** Picks entry index of the list the last action offered. */
    protected void pick(int index) {
        // Clicks the list item at index, counting from 0, in the newest alert dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        idle();
    }

    /** Opens the insert (or edit) popup of the action bar and picks an entry. */
    protected void insert(int index) {
        // Both steps use the latest dialog, so the popup must be an alert list for pick to reach
        // it.
        menu(R.id.show_action_insert_object_spopup);
        pick(index);
    }

    /**
     * Finds an entry by its label rather than its position, comparing String.valueOf of each item.
     * An absent label fails the test with the label in the message.
     */
    protected void edit(String entry) {
        menu(R.id.show_action_properties_spopup);
        android.widget.ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (entry.equals(String.valueOf(list.getItemAtPosition(i)))) {
                pick(i);
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    /** Taps the slide at x, y (slide points). */
    protected void tap(double x, double y) {
        View slide = show.getCurrentSlideView();
        View scroller = show.findViewById(R.id.show_ui_screen_scroller);
        // Touches go to the scroller, so the point is shifted by the slide view's window offset
        // from it: a slide view 20 px right of the scroller adds 20 to px.
        int[] s = new int[2];
        int[] v = new int[2];
        slide.getLocationInWindow(v);
        scroller.getLocationInWindow(s);
        float scale = slide.getWidth() / (float) show.getPresentation().getDocument().getSlideSize().width;
        float px = (float) (x * scale) + v[0] - s[0];
        float py = (float) (y * scale) + v[1] - s[1];
        long now = SystemClock.uptimeMillis();
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, px, py, 0));
        idle();
    }

    /** Taps the middle of the shape. */
    protected void tap(Shape<?, ?> shape) {
        // The anchor's centre, in slide points.
        Rectangle2D r = shape.getAnchor();
        tap(r.getCenterX(), r.getCenterY());
    }

    /** The POI shapes of the current slide. */
    protected java.util.List<? extends Shape<?, ?>> shapes() {
        // Reads the POI sheet's shapes, so shapes the editor has added are counted.
        return show.getCurrentSlide().getSheet().getShapes();
    }

    /** The POI shape of the first selected shape. */
    protected Shape<?, ?> selectedShape() {
        return ((BasicShape) show.getPresentation().getSelection().get(0)).getShape();
    }

    /** Saves the deck in its file and opens the file again with POI. */
    protected XMLSlideShow saveAndReopen(File file) throws Exception {
        // Saves in place over file, then parses it. The stream closes once the constructor has
        // read it.
        show.getPresentation().getDocument().save(file.getPath());
        try (java.io.FileInputStream in = new java.io.FileInputStream(file)) {
            return new XMLSlideShow(in);
        }
    }

    /** A deck of one slide with three rectangles across it, named A, B and C. */
    protected File boxes(String name) throws Exception {
        File file = new File(storage, name);
        try (XMLSlideShow deck = new XMLSlideShow(); java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            org.apache.poi.xslf.usermodel.XSLFSlide slide = deck.createSlide();
            for (int i = 0; i < 3; i++) {
                org.apache.poi.xslf.usermodel.XSLFAutoShape box = slide.createAutoShape();
                box.setShapeType(org.apache.poi.sl.usermodel.ShapeType.RECT);
                // Rectangles of 100 by 60 at x 50, 300, 550 and y 50, 150, 250: each is 250 right
                // and 100 down from the last, so none overlap.
                box.setAnchor(new Rectangle2D.Double(50 + 250 * i, 50 + 100 * i, 100, 60));
                box.setText(String.valueOf((char) ('A' + i)));
            }
            deck.write(out);
        }
        return file;
    }

    /** A width by height PNG file in storage. */
    protected File png(String name, int width, int height) throws Exception {
        File file = new File(storage, name);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // Quality 100 has no effect on lossless PNG output.
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the activity the editor started for a result with this result. */
    protected void answer(android.content.Intent result) {
        // Takes the next start-for-result intent not yet consumed and delivers RESULT_OK with
        // result to the activity.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(show).getNextStartedActivityForResult();
        shadowOf(show).receiveResult(started.intent, android.app.Activity.RESULT_OK, result);
        idle();
    }

    /** Opens the selection's context menu (Alt+D) and picks the entry of this action id. */
    protected void context(int actionId) {
        show.dispatchKeyEvent(new android.view.KeyEvent(0, 0, android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_D, 0,
            android.view.KeyEvent.META_ALT_ON));
        idle();
        popup(actionId);
    }

    /** Picks the entry of this action id in the popup menu open now. */
    protected void popup(int actionId) {
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        android.view.MenuItem item = popup.getMenu().findItem(actionId);
        // Fails with the id instead of a NullPointerException when the popup has no such entry.
        if (item == null) {
            throw new AssertionError("no context entry " + actionId);
        }
        // Calls the popup's click listener directly instead of clicking a view, then idles.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        idle();
    }
}
