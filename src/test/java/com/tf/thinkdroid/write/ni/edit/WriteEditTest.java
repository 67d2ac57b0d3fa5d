/*
 * Robolectric tests of the word processor editor on a small .docx written with POI. They cover
 * deleting and saving, the save progress dialog, the caret popup menu and link message, dragging
 * and pinching a selected chart, page setup, and a failed save. setUp writes the file, runs
 * AsyncTask work on the calling thread and opens the editor. Tests then move the caret through the
 * WriteInterface, send touches and keys to the write view, and drain the main looper before
 * checking text, popups, toasts or the saved file. reopen and pageSetup read the saved result
 * back, one through a viewer activity and one through POI.
 */
package com.tf.thinkdroid.write.ni.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.estrong.office.document.editor.pro.R;
import com.tf.ni.Bounds;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.editor.TFMWriteEditorActivity;
import com.tf.thinkdroid.write.ni.viewer.WriteViewerActivity;

import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xddf.usermodel.chart.AxisPosition;
import org.apache.poi.xddf.usermodel.chart.ChartTypes;
import org.apache.poi.xddf.usermodel.chart.XDDFChart;
import org.apache.poi.xddf.usermodel.chart.XDDFChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFDataSourcesFactory;
import org.apache.poi.xwpf.usermodel.XWPFChart;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STPageOrientation;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STVerticalJc;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * setUp gives every test a fresh file in the temporary folder and a fresh editor, so tests share
 * no document state.
 */
@RunWith(RobolectricTestRunner.class)
public class WriteEditTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * The document every test edits. setUp writes it, and save, reopen and pageSetup read it back.
     */
    private File file;
    private ActivityController<TFMWriteEditorActivity> controller;
    private TFMWriteEditorActivity activity;
    /**
     * Cast to the editor's handler type so tests can read its progressDialog field, which is null
     * once a save has finished.
     */
    private WriteEditEventHandler handler;
    private WriteInterface ni;

    @Before
    public void setUp() throws Exception {
        // Runs AsyncTask work on the calling thread, so loading and saving run inside the call
        // that starts them, and only the UI tasks they post wait for idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        file = folder.newFile("letter.docx");
        try (XWPFDocument document = new XWPFDocument(); FileOutputStream out = new FileOutputStream(file)) {
            // The text reads "Hello world\nSee the site". Offsets 0 to 10 are the first paragraph
            // and 12 starts "See ". Offsets 16 to 23 are the linked "the site", so 17 is on the
            // link and 13 is off it.
            document.createParagraph().createRun().setText("Hello world");
            XWPFParagraph paragraph = document.createParagraph();
            paragraph.createRun().setText("See ");
            paragraph.createHyperlinkRun("https://example.org").setText("the site");
            document.write(out);
        }
        controller = Robolectric.buildActivity(TFMWriteEditorActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup();
        idle();
        activity = controller.get();
        handler = (WriteEditEventHandler) activity.getEventHandler();
        ni = activity.getWriteInterface();
    }

    private static void idle() {
        // Runs every task now due on the main looper. Tasks delayed into the future stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopupWindow latestPopup() {
        // The last popup window shown in the application, or null when none has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private void save() {
        shadowOf(activity).clickMenuItem(R.id.write_save);
    }

    /** A finger tapped on the page where the text at offset shows. */
    private void tap(int offset) {
        // The caret moves to offset only long enough for modelToScreen to give its screen box and
        // is then put back. This way the touch, not this lookup, decides where the caret ends up.
        Bounds place = new Bounds();
        int caret = ni.getRangeStart(activity.getDocId());
        ni.setRange(activity.getDocId(), offset, 0);
        assertTrue(ni.modelToScreen(activity.getDocId(), true, place));
        ni.setRange(activity.getDocId(), caret, 0);
        long now = SystemClock.uptimeMillis();
        View view = activity.getWriteView();
        // One pixel right and two down from the box's corner puts the finger on the character.
        // Down and up at the same instant make a tap, not a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, place.left + 1, place.top + 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, place.left + 1, place.top + 2, 0));
    }

    private void typeDelete() {
        // Only the key-down is sent. DEL removes the character before the caret, so with the caret
        // at offset 5, "Hello" loses its o.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    private String reopen() {
        // The editor is destroyed first and the file is then loaded fresh in the viewer, so the
        // returned text is what the save wrote to disk.
        controller.pause().stop().destroy();
        WriteViewerActivity viewer = Robolectric.buildActivity(WriteViewerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
        idle();
        return viewer.getWriteInterface().getText(viewer.getDocId());
    }

    @Test
    public void deleteThenSaveWritesTheFileAndReopeningShowsTheChange() {
        ni.setRange(activity.getDocId(), 5, 0);
        typeDelete();
        assertEquals("Hell world\nSee the site", ni.getText(activity.getDocId()));
        save();
        idle();
        // A finished save leaves no progress dialog and toasts the path it saved to.
        assertNull(handler.progressDialog);
        assertEquals(activity.getString(R.string.msg_saved_to, file.getPath()), ShadowToast.getTextOfLatestToast());
        assertEquals("Hell world\nSee the site", reopen());
    }

    @Test
    public void backOnTheSaveDialogSaysSavingCannotBeCancelledAndKeepsIt() {
        save();
        // Running one task puts the progress dialog up while the save has not yet finished, so the
        // dialog is still showing when Back arrives.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(handler.progressDialog.isShowing());
        assertEquals(activity.getString(R.string.msg_saving, "letter.docx"),
                shadowOf(handler.progressDialog).getMessage().toString());
        // Back on a dialog calls its onBackPressed.
        handler.progressDialog.onBackPressed();
        assertTrue(handler.progressDialog.isShowing());
        assertEquals(activity.getString(R.string.msg_cannot_cancel_save), ShadowToast.getTextOfLatestToast());
        // The remaining tasks finish the save, after which the handler holds no dialog.
        idle();
        assertNull(handler.progressDialog);
    }

    @Test
    public void caretMenuShowsAfterTheTouchWithTheLinkMessageOnALink() {
        // The caret is already at 17, inside the link, so the tap lands on the caret itself.
        ni.setRange(activity.getDocId(), 17, 0);
        tap(17);
        // The menu is posted rather than shown during the touch, so nothing appears until the
        // looper runs.
        assertNull(latestPopup());
        idle();
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        assertEquals(activity.getString(R.string.write_hyperlink_go_message), ShadowToast.getTextOfLatestToast());
        // The popup's first child is the Select all item. Clicking it closes the popup and selects
        // both paragraphs.
        TextView selectAll = (TextView) ((LinearLayout) popup.getContentView()).getChildAt(0);
        assertEquals(activity.getString(R.string.select_all), selectAll.getText().toString());
        selectAll.performClick();
        assertFalse(popup.isShowing());
        assertEquals("Hello world\nSee the site", ni.getSelectedText(activity.getDocId()));
    }

    @Test
    public void noMenuOffTheCaretAndNoLinkMessageOffALinkOrWhenLongPressLinksAreOff() {
        // The caret is not at 13 yet, so this tap only moves it and no menu appears.
        tap(13);
        idle();
        assertNull(latestPopup());
        ni.setRange(activity.getDocId(), 13, 0);
        // A tap on the caret at 13 opens the menu. Offset 13 is in "See", off the link, so no
        // toast is shown.
        tap(13);
        idle();
        assertTrue(latestPopup().isShowing());
        assertEquals(0, ShadowToast.shownToastCount());
        // With longPressHyperlink false, a tap on the caret at the link's offset 17 still shows no
        // link message.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("longPressHyperlink", false).commit();
        ni.setRange(activity.getDocId(), 17, 0);
        tap(17);
        idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** A touch event of the editor's page with a finger at (x, y) and, for two pointers, a second one beside it. */
    private void touch(int action, int pointers, float x, float y) {
        // Pointer i gets id i and sits 100 px right of the first at the same height. With two
        // pointers this gives a side-by-side pair.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = x + 100 * i;
            coords[i].y = y;
        }
        long now = SystemClock.uptimeMillis();
        // Precision is 1 for x and y. Meta state, button state, device, edge flags, source and
        // flags are all 0.
        activity.getWriteView().dispatchTouchEvent(
                MotionEvent.obtain(now, now, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void draggingTheSelectedChartShowsItsMovedOutlineUntilReleaseAndNoneWhilePinching() throws Exception {
        // The file is rewritten with a bar chart of categories Q1 and Q2 and values 1 and 2. The
        // editor from setUp is then closed and a new one is opened on the file.
        try (XWPFDocument document = new XWPFDocument(); FileOutputStream out = new FileOutputStream(file)) {
            XWPFChart chart = document.createChart(document.createParagraph().createRun(), XDDFChart.DEFAULT_WIDTH, XDDFChart.DEFAULT_HEIGHT);
            XDDFChartData bars = chart.createData(ChartTypes.BAR,
                    chart.createCategoryAxis(AxisPosition.BOTTOM), chart.createValueAxis(AxisPosition.LEFT));
            bars.addSeries(XDDFDataSourcesFactory.fromArray(new String[] {"Q1", "Q2"}, chart.formatRange(new CellRangeAddress(1, 2, 0, 0)), 0),
                    XDDFDataSourcesFactory.fromArray(new Double[] {1d, 2d}, chart.formatRange(new CellRangeAddress(1, 2, 1, 1)), 1));
            chart.plot(bars);
            document.write(out);
        }
        controller.pause().stop().destroy();
        activity = Robolectric.buildActivity(TFMWriteEditorActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
        idle();
        ni = activity.getWriteInterface();
        // The chart's data shows up in the text, so tapping at the offset of Q1 lands on the chart
        // and selects it.
        int q1 = ni.getText(activity.getDocId()).indexOf("Q1");
        tap(q1);
        Bounds frame = new Bounds();
        // frame is the selected shape's box before the drag, and the moved outline is compared
        // against it.
        assertTrue(ni.getShapeBounds(activity.getDocId(), ni.getActiveShapeInfo(activity.getDocId()).mId, frame));
        Bounds place = new Bounds();
        ni.setRange(activity.getDocId(), q1, 0);
        ni.modelToScreen(activity.getDocId(), true, place);

        // The outline is added as a new child of the scroll view's parent, so the child count
        // before the drag becomes its index.
        ViewGroup overDocument = (ViewGroup) activity.getWriteScrollView().getParent();
        int children = overDocument.getChildCount();
        touch(MotionEvent.ACTION_DOWN, 1, place.left + 1, place.top + 2);
        // The finger moves 40 right and 30 down, so the outline should be frame shifted by (40,
        // 30).
        touch(MotionEvent.ACTION_MOVE, 1, place.left + 41, place.top + 32);
        View outline = overDocument.getChildAt(children);
        List<String> drawn = new ArrayList<>();
        // This canvas only records each drawRect as rect, style and colour, so the assert sees
        // exactly the rectangles the outline drew.
        Canvas canvas = new Canvas() {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                drawn.add(rect + " " + paint.getStyle() + " " + Integer.toHexString(paint.getColor()));
            }
        };
        outline.draw(canvas);
        RectF moved = new RectF(frame.left + 40, frame.top + 30, frame.right + 40, frame.bottom + 30);
        // A fill is followed by a stroke of the shifted box. The two colours differ only in their
        // top byte, the alpha.
        assertEquals(List.of(moved + " FILL 3333b5e5", moved + " STROKE ff33b5e5"), drawn);

        drawn.clear();
        // A second pointer going down, index 1 in the action, turns the gesture into a pinch.
        // After that the outline draws nothing.
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, place.left + 45, place.top + 32);
        outline.draw(canvas);
        assertEquals(List.of(), drawn);
        touch(MotionEvent.ACTION_UP, 1, place.left + 45, place.top + 32);
        // Lifting the finger removes the outline, so the child count is back to its value before
        // the drag.
        assertEquals(children, overDocument.getChildCount());
    }

    /** Opens page setup, taps its buttons in turn, saves, and returns the saved section properties. */
    private CTSectPr pageSetup(int... buttons) throws Exception {
        // Buttons are clicked in the order given, and the last must close the dialog. The file is
        // then saved and read back with POI.
        shadowOf(activity).clickMenuItem(R.id.write_page_setup);
        idle();
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        for (int id : buttons) {
            popup.findViewById(id).performClick();
        }
        assertFalse(popup.isShowing());
        save();
        idle();
        try (XWPFDocument saved = new XWPFDocument(new FileInputStream(file))) {
            return saved.getDocument().getBody().getSectPr();
        }
    }

    @Test
    public void pageSetupAppliesTheChosenOrientationAndAlignment() throws Exception {
        CTSectPr section = pageSetup(R.id.page_setup_landscape, R.id.page_setup_align_center, R.id.page_setup_apply);
        assertEquals(STPageOrientation.LANDSCAPE, section.getPgSz().getOrient());
        // getW and getH come back typed as Object, so they are compared as Numbers. Landscape must
        // make the width the larger of the two.
        assertTrue(((Number) section.getPgSz().getW()).intValue() > ((Number) section.getPgSz().getH()).intValue());
        assertEquals(STVerticalJc.CENTER, section.getVAlign().getVal());
    }

    @Test
    public void pageSetupBackClosesWithoutApplying() throws Exception {
        CTSectPr section = pageSetup(R.id.page_setup_landscape, R.id.common_action_back);
        // Back may leave no section, no page size, or a size that is not landscape. Any of these
        // passes.
        assertTrue(section == null || !section.isSetPgSz() || section.getPgSz().getOrient() != STPageOrientation.LANDSCAPE);
    }

    @Test
    public void deleteAtAParagraphStartDoesNothingAndAFailedSaveSaysSo() {
        // Offset 12 is the start of "See". DEL there leaves both paragraphs as they were.
        ni.setRange(activity.getDocId(), 12, 0);
        typeDelete();
        assertEquals("Hello world\nSee the site", ni.getText(activity.getDocId()));
        // Replacing the file with a directory of the same name makes the save fail.
        assertTrue(file.delete() && file.mkdir());
        save();
        idle();
        assertEquals(activity.getString(R.string.msg_failed_to_save), ShadowToast.getTextOfLatestToast());
    }
}
