/*
 * Robolectric tests that open a generated 120-line .docx in WriteViewerActivity and drive its
 * Share menu. The menu item opens a list dialog, and picking a kind (PDF, page images or zip)
 * starts an export behind a ProgressDialog. Each export is checked through the chooser intent it
 * starts and the files left in the export folder. AsyncTasks run inline from openReport on, so one
 * idle() after a choice delivers the export's result. The cancel test swaps in a queuing executor
 * so it can stop between the background work and its delivery, and ShadowFullMemory makes
 * PDDocument.save fail.
 */
package com.tf.thinkdroid.write.ni.viewer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.common.util.PathUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Share exports the document as a PDF, page images or a zip of them, and sends it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WriteShareTest {
    /**
     * Positions clicked in the Share kind list dialog; no test here clicks position 0.
     */
    static final int PDF = 1, IMAGES = 2, ZIP = 3;

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    /**
     * Filled only when a test routes AsyncTask work here instead of running it inline, so that
     * test decides when an export's background step runs.
     */
    private final List<Runnable> pending = new ArrayList<>();
    private WriteViewerActivity activity;

    /** Saving the PDF runs out of memory. */
    @Implements(value = PDDocument.class, isInAndroidSdk = false)
    public static class ShadowFullMemory {
        @Implementation
        public void save(File file) {
            // An Error rather than an Exception, so the export has to catch OutOfMemoryError
            // itself for the not-enough-memory toast to show instead of a crash.
            throw new OutOfMemoryError();
        }
    }

    @Before
    public void openReport() throws Exception {
        // Set before buildActivity so the document load also runs synchronously on the calling
        // thread; only the posted results wait for the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File file = temp.newFile("report.docx");
        try (XWPFDocument doc = new XWPFDocument(); FileOutputStream out = new FileOutputStream(file)) {
            for (int i = 1; i <= 120; i++) {
                doc.createParagraph().createRun().setText("Line " + i);
            }
            doc.write(out);
        }
        // setup() takes the activity through create, start, resume and visible, with the file Uri
        // as the ACTION_VIEW data it opens.
        activity = Robolectric.buildActivity(WriteViewerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
        idle();
    }

    private static void idle() {
        // Advances the paused main looper by one second and runs every message due by then,
        // including delayed posts shorter than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps Share and a kind; returns the progress dialog, which shows until the export ends. */
    private Dialog share(int kind) {
        // True only if the menu handled the Share item.
        assertTrue(activity.actionBarMenu.performIdentifierAction(R.id.menu_send, 0));
        // The latest dialog must be the kind list that Share opened; clicking a position picks
        // PDF, images or zip.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(kind);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        // The background work has already run inline, but its result reaches the main thread only
        // through the looper, so the dialog is still up until idle().
        assertTrue(progress.isShowing());
        return progress;
    }

    /** The send intent inside the chooser that was started. */
    private Intent sent() {
        // Pops the next started intent from the shadow's queue, or null when none is left, so each
        // call consumes one start.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual send intent travels inside the chooser as EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private File export(String name) {
        // Exports are named after the document with the kind's extension; export("") is the export
        // folder itself.
        return new File(PathUtils.getExportDir(activity), name);
    }

    @Test
    public void pdfHoldsThePagesAndIsSent() throws Exception {
        Dialog progress = share(PDF);
        // Runs the posted result, which ends the progress dialog and starts the chooser.
        idle();
        assertFalse(progress.isShowing());
        Intent send = sent();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream is expected as a plain file Uri to the exported PDF.
        assertEquals(Uri.fromFile(export("report.pdf")), send.getParcelableExtra(Intent.EXTRA_STREAM));
        try (PDDocument pdf = Loader.loadPDF(export("report.pdf"))) {
            assertEquals(3, pdf.getNumberOfPages());
            PDFTextStripper stripper = new PDFTextStripper();
            // With no end page set, the stripper reads from page 3 to the end, that is only the
            // last page.
            stripper.setStartPage(3);
            String last = stripper.getText(pdf);
            assertTrue(last, last.startsWith("Line 101") && last.trim().endsWith("Line 120"));
        }
        // Whatever the share did, the activity must not be left filtering afterwards.
        assertFalse(activity.isFiltering());
    }

    @Test
    public void pagesAreSentAsImagesOrOneZip() throws Exception {
        share(IMAGES);
        idle();
        Intent send = sent();
        // Page images go out together as one SEND_MULTIPLE with a list of Uris, one per page.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        List<Uri> images = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(3, images.size());
        byte[] png = Files.readAllBytes(new File(images.get(0).getPath()).toPath());
        Bitmap page = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(1190, page.getWidth());
        // The top-left corner is opaque white, so the page background is painted, not left
        // transparent.
        assertEquals(0xffffffff, page.getPixel(0, 0));
        boolean text = false;
        // Any non-white pixel in this strip of row 130 counts as drawn text.
        for (int x = 112; x < 300 && !text; x++) {
            text = page.getPixel(x, 130) != 0xffffffff; // the first line's letters
        }
        assertTrue(text);

        // A second share in the same test. The images chooser was already popped, so sent() now
        // returns the zip one.
        share(ZIP);
        idle();
        send = sent();
        assertEquals(Uri.fromFile(export("report.zip")), send.getParcelableExtra(Intent.EXTRA_STREAM));
        List<String> entries = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(export("report.zip")))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                entries.add(entry.getName());
            }
        }
        // The zip holds one PNG per page, named document_page with pages counted from 1, in page
        // order.
        assertEquals(List.of("report_1.png", "report_2.png", "report_3.png"), entries);
    }

    @Test
    public void cancelDeletesTheFileAndSendsNothing() {
        // From here every AsyncTask is held in pending, so nothing runs until the test runs it.
        ShadowPausedAsyncTask.overrideExecutor(pending::add);
        for (int kind : new int[] {PDF, ZIP}) {
            Dialog progress = share(kind);
            pending.remove(0).run(); // the export writes its file
            assertTrue(export(kind == PDF ? "report.pdf" : "report.zip").exists());
            progress.cancel(); // Back on the progress dialog
            idle();
            assertFalse(export(kind == PDF ? "report.pdf" : "report.zip").exists());
            // The export folder must be empty, so neither kind leaves a stray or partial file,
            // including any left by the previous round.
            assertEquals(0, export("").list().length);
        }
        // Each share queued exactly one task and the test ran it, so cancelling must not start any
        // further work.
        assertTrue(pending.isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFiltering());
    }

    @Test
    @Config(shadows = ShadowFullMemory.class)
    public void outOfMemoryShowsTheMessage() {
        share(PDF);
        idle();
        assertEquals(activity.getString(R.string.msg_not_enough_memory), ShadowToast.getTextOfLatestToast());
        // No PDF may be left even if the export created the file before save failed.
        assertFalse(export("report.pdf").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFiltering());
    }

    @Test
    public void aFailedExportSendsNothing() {
        // Writing the PDF over this directory fails. The test checks only that nothing is sent and
        // filtering ends, not which message shows.
        assertTrue(export("report.pdf").mkdirs()); // a folder stands where the PDF goes
        share(PDF);
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFiltering());
    }
}
