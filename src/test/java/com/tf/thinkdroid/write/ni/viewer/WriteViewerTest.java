/*
 * Robolectric tests that open generated .docx, .doc and .txt files in WriteViewerActivity on a
 * fixed phone screen and use it as a user would: touch gestures, menu items, the search view, the
 * back key and rotation. Results are read back through the WriteInterface engine (page, scale,
 * selection, text, preferences) and the action bar, toasts and clipboard. setUp runs AsyncTasks
 * inline, and open() builds and idles the activity and caches viewer and ni for the test. at()
 * turns page positions from WriteInterface layout constants into view pixels, and touch() and
 * drag() send them as window events. The tests after "Faults" cover damaged files, a menu built
 * before the document loads, and drags at the page ends.
 */
package com.tf.thinkdroid.write.ni.viewer;

import static com.tf.thinkdroid.write.ni.WriteInterface.CHAR_WIDTH;
import static com.tf.thinkdroid.write.ni.WriteInterface.LINE_HEIGHT;
import static com.tf.thinkdroid.write.ni.WriteInterface.MARGIN;
import static com.tf.thinkdroid.write.ni.WriteInterface.PAGE_GAP;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SearchView;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.common.util.PathUtils;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.preferences.WriteNativePreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The word-processor viewer, used as a user does; then faults. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WriteViewerTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    /**
     * Kept for rotation and lifecycle calls. Each open() replaces it, along with viewer and ni, so
     * a test that opens twice must save the first controller itself.
     */
    private ActivityController<WriteViewerActivity> controller;
    private WriteViewerActivity viewer;
    private WriteInterface ni;

    @Before
    public void setUp() {
        // Runs document loading synchronously. One test replaces this with a queue to hold the
        // load back.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** 120 lines "Line n of the text" (3 pages); lines 10 and 70 end in "needle". */
    private Intent docx() throws Exception {
        File file = temp.newFile("report.docx");
        try (XWPFDocument doc = new XWPFDocument(); FileOutputStream out = new FileOutputStream(file)) {
            for (int i = 0; i < 120; i++) {
                doc.createParagraph().createRun().setText("Line " + i + " of the text" + (i % 60 == 10 ? " needle" : ""));
            }
            doc.write(out);
        }
        return new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
    }

    private void open(Intent intent) {
        // The document loads during setup; idle() then delivers the posted load result before the
        // doc id and engine are read.
        controller = Robolectric.buildActivity(WriteViewerActivity.class, intent).setup();
        idle();
        viewer = controller.get();
        ni = viewer.getWriteInterface();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private int page() {
        // Pages are counted from 0.
        return ni.getCurrentPage(viewer.getDocId());
    }

    /** Where a character of the page is drawn in the write view: {x, y} of its line's middle. */
    private float[] at(int line, int column) {
        float scale = ni.getScale(viewer.getDocId());
        return new float[] {(PAGE_GAP + MARGIN + column * CHAR_WIDTH) * scale, (PAGE_GAP + MARGIN + line * LINE_HEIGHT + LINE_HEIGHT / 2f) * scale};
    }

    private void touch(int action, long downTime, float x, float y) {
        int[] view = new int[2];
        // Coordinates given relative to the write view are shifted by its window position, because
        // the event goes through the activity's whole window as a real touch would.
        viewer.getWriteView().getLocationInWindow(view);
        // Every event of one gesture shares downTime, which is what ties them into one gesture.
        viewer.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, view[0] + x, view[1] + y, 0));
    }

    /** A finger put down on the write view, moved in steps and lifted. */
    private void drag(float x, float y, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            // DOWN at the start, then ten MOVE steps ending on the target. For drag(500, 1500,
            // 500, 300), y steps by 120 px: 1500, 1380, and so on down to 300.
            touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, down, x + (toX - x) * i / 10, y + (toY - y) * i / 10);
        }
        touch(MotionEvent.ACTION_UP, down, toX, toY);
        // Lets any page turn or scrolling posted by the gesture finish before the test reads the
        // page.
        idle();
    }

    @Test
    public void job1_opensDocxAndDocWithTheirTextTitleAndPageCount() throws Exception {
        open(docx());
        assertEquals("report.docx", viewer.getActionBar().getTitle());
        // The subtitle uses the plural here and "1 page" for the single-page .doc below.
        assertEquals("3 pages", viewer.getActionBar().getSubtitle());
        assertEquals("Line 0 of the text", ni.getPageLines(viewer.getDocId(), 0)[0]);

        // blank.doc: an empty document saved in the old binary format by an office suite, cut down to
        // its WordDocument and 1Table streams; HWPF cannot make a .doc from nothing, but can fill one.
        File doc = temp.newFile("old.doc");
        // blank.doc is read from the classpath beside this test class. Its first paragraph is
        // filled in before the copy is written to old.doc.
        try (HWPFDocument word = new HWPFDocument(getClass().getResourceAsStream("blank.doc")); FileOutputStream out = new FileOutputStream(doc)) {
            word.getRange().getParagraph(0).insertBefore("An old binary document");
            word.write(out);
        }
        open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(doc)));
        assertEquals("old.doc", viewer.getActionBar().getTitle());
        assertEquals("1 page", viewer.getActionBar().getSubtitle());
        // The viewer must detect the old binary format from the file itself.
        assertEquals(WriteInterface.DOC_TYPE_DOC, viewer.getDocType());
        assertEquals("An old binary document", ni.getPageLines(viewer.getDocId(), 0)[0]);
    }

    @Test
    public void job2_dragsTurnPagesZoomShowsItsToastRotationLaysOut() throws Exception {
        open(docx());
        View page = viewer.getWriteView();
        // Moving the finger up by 1200 px turns to the next page; the reverse drag turns back.
        drag(500, 1500, 500, 300);
        assertEquals(1, page());
        drag(500, 300, 500, 1500);
        assertEquals(0, page());

        shadowOf(viewer).clickMenuItem(AbstractWriteActivity.MENU_ZOOM);
        idle();
        assertEquals("150%", ShadowToast.getTextOfLatestToast());
        // At 150% the page is one and a half times the scroll view's width, within 2 px for
        // rounding.
        assertEquals(viewer.getWriteScrollView().getWidth() * 3 / 2, page.getWidth(), 2);
        // The test relies on two more clicks bringing the zoom round to fit-width, which the
        // landscape check below expects.
        shadowOf(viewer).clickMenuItem(AbstractWriteActivity.MENU_ZOOM);
        shadowOf(viewer).clickMenuItem(AbstractWriteActivity.MENU_ZOOM);
        idle();

        int portraitWidth = page.getWidth();
        // "+land" adds landscape to the current qualifiers while keeping the screen size.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        idle();
        // configurationChange() would give a new instance if the activity were recreated, so
        // sameness shows that the viewer handles rotation itself.
        assertSame(viewer, controller.get());
        assertTrue(page.getWidth() > portraitWidth);
        assertEquals(viewer.getWriteScrollView().getWidth(), page.getWidth());
    }

    @Test
    public void job3_findsAWordMovesBetweenHitsAndSaysWhenAbsent() throws Exception {
        open(docx());
        String text = ni.getText(viewer.getDocId());
        MenuItem find = viewer.actionBarMenu.findItem(R.id.menu_find);
        // Expanding the finder also makes find-next visible.
        assertTrue(find.expandActionView());
        assertTrue(viewer.actionBarMenu.findItem(R.id.menu_find_next).isVisible());
        ((SearchView) find.getActionView()).setQuery("needle", true);
        idle();
        assertEquals(text.indexOf("needle"), ni.getRangeStart(viewer.getDocId()));
        assertEquals(0, page());

        viewer.actionBarMenu.performIdentifierAction(R.id.menu_find_next, 0);
        assertEquals(text.lastIndexOf("needle"), ni.getRangeStart(viewer.getDocId()));
        assertEquals(1, page());
        viewer.actionBarMenu.performIdentifierAction(R.id.menu_find_prev, 0);
        assertEquals(text.indexOf("needle"), ni.getRangeStart(viewer.getDocId()));
        assertEquals(0, page());

        ((SearchView) find.getActionView()).setQuery("haystack", true);
        // The not-found toast is checked without idling, so it must be shown synchronously on
        // submit.
        assertEquals("\"haystack\" was not found.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job3_theSearchKeyExtraOpensWithTheWordFound() throws Exception {
        // The search-key extra alone must open the finder with the query filled in and the word
        // selected.
        open(docx().putExtra("search-key", "needle"));
        MenuItem find = viewer.actionBarMenu.findItem(R.id.menu_find);
        assertTrue(find.isActionViewExpanded());
        assertEquals("needle", ((SearchView) find.getActionView()).getQuery().toString());
        assertEquals("needle", ni.getSelectedText(viewer.getDocId()));
    }

    @Test
    public void job4_selectsAWordTheHandleFollowsTheDragAndCopyFillsTheClipboard() throws Exception {
        open(docx());
        float[] word = at(0, 2);
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, down, word[0], word[1]);
        // Idling one second while the finger is down outlasts the long-press timeout, so the press
        // becomes a word selection.
        idle();
        touch(MotionEvent.ACTION_UP, down, word[0], word[1]);
        assertEquals("Line", ni.getSelectedText(viewer.getDocId()));
        assertTrue(viewer.getActiveActionMenu().findItem(R.id.write_actionmode_copy).isVisible());

        // The right handle hangs below the end of "Line"; drag it to the end of "Line 0 of".
        float[] from = at(0, 4);
        float[] to = at(0, 9);
        // The handle is grabbed 20 px right of and 60 px below the selection end and dropped at
        // the same offset from the new end.
        drag(from[0] + 20, from[1] + 60, to[0] + 20, to[1] + 60);
        assertEquals("Line 0 of", ni.getSelectedText(viewer.getDocId()));
        Bitmap shot = Bitmap.createBitmap(viewer.getWriteView().getWidth(), viewer.getWriteView().getHeight(), Bitmap.Config.ARGB_8888);
        viewer.getWriteView().draw(new Canvas(shot));
        // The selection-bar colour at the new end shows the selection is redrawn there, not just
        // stored.
        assertEquals(viewer.getColor(R.color.write_selection_bar), shot.getPixel(Math.round(to[0]), Math.round(to[1])));

        viewer.getActiveActionMenu().performIdentifierAction(R.id.write_actionmode_copy, 0);
        ClipboardManager clipboard = (ClipboardManager) viewer.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Line 0 of", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying also ends the action mode.
        assertNull(viewer.getActiveActionMenu());
    }

    @Test
    public void job5_theTrackChangesPreferencesReachTheEngine() throws Exception {
        // Written before open() so the engine receives them when the document loads.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("deletionColorKind", 2).putInt("deletionCellColorKind", 1).putInt("insertionColor", Color.RED).commit();
        open(docx());
        WriteNativePreferences shown = ni.getWritePreference(viewer.getDocId());
        assertEquals(2, shown.deletionColorKind);
        assertEquals(1, shown.deletionCellColorKind);
        assertEquals(Color.RED, shown.insertionColor);
        // Keys left unset must reach the engine with their defaults.
        assertEquals(0xff87cefa, shown.insertionCellColor);
        assertTrue(shown.revisionViewComments);
    }

    @Test
    public void job6_backHidesTheFinderThenLeavesFullScreenThenCloses() throws Exception {
        open(docx().putExtra("fullscreen", true));
        assertTrue(viewer.isFullScreenMode());
        assertFalse(viewer.getActionBar().isShowing());
        // The fullscreen extra both hides the action bar and sets the window's fullscreen flag.
        assertTrue((viewer.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Nothing in the viewer shows the finder bar yet; it is shown as a finder would.
        View finder = viewer.findViewById(R.id.write_finder_view);
        finder.setVisibility(View.VISIBLE);

        // Back undoes one layer at a time: first the finder, then full screen, and only then does
        // the activity finish.
        viewer.onBackPressed();
        assertEquals(View.GONE, finder.getVisibility());
        assertTrue(viewer.isFullScreenMode());
        viewer.onBackPressed();
        assertFalse(viewer.isFullScreenMode());
        assertTrue(viewer.getActionBar().isShowing());
        assertFalse(viewer.isFinishing());
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }

    /** A .txt opens with a paragraph a line, is found in and exported like any document. */
    @Test
    public void aTxtShowsItsLinesFindsAndExports() throws Exception {
        File txt = temp.newFile("notes.txt");
        // Mixes CRLF and LF endings. Both split lines, and the trailing newline adds no empty
        // paragraph, so exactly two lines are expected.
        Files.write(txt.toPath(), "First line\r\nSecond line with a needle\n".getBytes(StandardCharsets.UTF_8));
        open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(txt)).putExtra("search-key", "needle"));
        assertEquals("notes.txt", viewer.getActionBar().getTitle());
        assertArrayEquals(new String[] {"First line", "Second line with a needle"}, ni.getPageLines(viewer.getDocId(), 0));
        assertEquals("needle", ni.getSelectedText(viewer.getDocId()));
        try (PDDocument pdf = exportPdf(viewer, "notes.pdf")) {
            assertTrue(new PDFTextStripper().getText(pdf).contains("Second line with a needle"));
        }
    }

    /** Zoom and export act on the document in front; closing the other leaves it working. */
    @Test
    public void twoOpenDocumentsEachActOnTheirOwn() throws Exception {
        open(docx());
        // Saved because the next open() overwrites controller.
        ActivityController<WriteViewerActivity> report = controller;
        // Paused first so that the second viewer becomes the resumed one in front.
        report.pause();
        File txt = temp.newFile("notes.txt");
        Files.write(txt.toPath(), "A note".getBytes(StandardCharsets.UTF_8));
        open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(txt)));
        shadowOf(viewer).clickMenuItem(AbstractWriteActivity.MENU_ZOOM);
        controller.pause();
        report.resume();
        shadowOf(report.get()).clickMenuItem(AbstractWriteActivity.MENU_ZOOM);
        idle();
        // "150%" shows the report's own zoom went from its start value to 150%, untouched by the
        // click on the notes viewer.
        assertEquals("150%", ShadowToast.getTextOfLatestToast());
        assertEquals(report.get().getWriteScrollView().getWidth() * 3 / 2, report.get().getWriteView().getWidth(), 2);
        // After the notes viewer is destroyed, the report must still export all its three pages.
        controller.stop().destroy();
        try (PDDocument pdf = exportPdf(report.get(), "report.pdf")) {
            assertEquals(3, pdf.getNumberOfPages());
        }
    }

    /** Share, PDF: the exported file. */
    private static PDDocument exportPdf(WriteViewerActivity activity, String name) throws Exception {
        assertTrue(activity.actionBarMenu.performIdentifierAction(R.id.menu_send, 0));
        // Position 1 is the PDF kind, as in WriteShareTest.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        idle();
        // The caller must close the returned document.
        return Loader.loadPDF(new File(PathUtils.getExportDir(activity), name));
    }

    // Faults.

    @Test
    public void damagedFilesGetTheCodedMessage() throws Exception {
        File docx = temp.newFile("broken.docx");
        // Starts with the zip signature but is cut off, so the .docx cannot be read.
        Files.write(docx.toPath(), "PK\003\004 cut off".getBytes());
        open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(docx)));
        assertEquals(viewer.getString(R.string.write_msg_damaged_file, "broken.docx"), ShadowToast.getTextOfLatestToast());
        // A damaged file shows the message with its name and closes the viewer.
        assertTrue(viewer.isFinishing());

        // An OLE2 file without a word document inside.
        File doc = temp.newFile("broken.doc");
        // An empty OLE2 container with no WordDocument stream.
        try (POIFSFileSystem empty = new POIFSFileSystem(); FileOutputStream out = new FileOutputStream(doc)) {
            empty.writeFilesystem(out);
        }
        open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(doc)));
        assertEquals(viewer.getString(R.string.write_msg_damaged_file, "broken.doc"), ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aSearchKeyIsFoundWhenTheMenuCameBeforeTheDocument() throws Exception {
        List<Runnable> load = new ArrayList<>();
        // Queues the load, so open() builds the activity and its menu before any document exists.
        ShadowPausedAsyncTask.overrideExecutor(load::add);
        open(docx().putExtra("search-key", "needle"));
        // -1 means no document is loaded yet.
        assertEquals(-1, viewer.getDocId());
        // Runs the held load; idle() then delivers its result, after which the pending search key
        // must still be applied.
        load.forEach(Runnable::run);
        idle();
        assertTrue(viewer.actionBarMenu.findItem(R.id.menu_find).isActionViewExpanded());
        assertEquals("needle", ni.getSelectedText(viewer.getDocId()));
    }

    @Test
    public void dragsPastTheFirstOrLastPageStayThereAndSmallDragsTurnNoPage() throws Exception {
        open(docx());
        // Dragging back on the first page stays on page 0.
        drag(500, 300, 500, 1500);
        assertEquals(0, page());
        // A 200 px drag is too short to turn a page.
        drag(500, 1000, 500, 800);
        assertEquals(0, page());
        drag(500, 1500, 500, 300);
        drag(500, 1500, 500, 300);
        drag(500, 1500, 500, 300);
        // Two drags reach the last page, page 2; the third stays there.
        assertEquals(2, page());
    }
}
