/*
 * Edits a note and prints, then checks that a print task is pending and the deck was written back
 * to its file first. The test then plays the print framework's part: it lays the job out on
 * landscape A4 with one page per slide, and finishing the job clears the task. Last, a result for
 * the print options screen runs the same save-then-print path again.
 */
package com.fendavio.office.dislikeshow;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.CancellationSignal;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.action.ActionWithPopupWrapper;
import com.fendavio.office.dislikeshow.action.PrintAction;

import java.io.File;
import java.io.FileInputStream;

import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.junit.Test;

/** Print hands the deck to the print framework; a modified deck is saved first. */
public class ShowPrintTest extends ShowTestCase {

    @Test
    public void modifiedDeckIsSavedThenPrinted() throws Exception {
        File file = pptx("deck.pptx", "One|a", "Two|b");
        open(file);
        show.getCurrentSlide().setNote("Printed note");
        menu(R.id.show_action_print);
        // The print menu action is wrapped; the inner PrintAction holds the task this test drives.
        PrintAction print = (PrintAction) ((ActionWithPopupWrapper) show.getAction(R.id.show_action_print)).getWrappedAction();
        assertNotNull(print.printTask);
        // An unmodified deck here means the save ran before printing; the file read back below
        // must contain the note.
        assertFalse(show.getPresentation().isModified());
        try (XMLSlideShow saved = new XMLSlideShow(new FileInputStream(file))) {
            assertTrue(saved.getSlides().get(0).getNotes().getTextParagraphs().toString().contains("Printed note"));
        }

        // the print framework lays the job out: one page per slide
        PrintAttributes attributes = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4.asLandscape())
            .setResolution(new PrintAttributes.Resolution("r", "r", 300, 300)).setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
        // A one-element array lets the anonymous callback pass the page count out.
        int[] pages = new int[1];
        // Called directly, with no old attributes and no extras bundle; the callback receives the
        // layout result.
        print.printTask.onLayout(null, attributes, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                pages[0] = info.getPageCount();
            }
        }, null);
        // Two slides give two pages.
        assertEquals(2, pages[0]);
        print.printTask.onFinish();
        assertNull(print.printTask);

        // the print options screen coming back for the editor's (wrapped) print action saves and prints again
        show.getCurrentSlide().setNote("Second note");
        // Delivers a result carrying a PDF type, with the request and result codes this test
        // passes. The new note has made the deck modified again, so the second save shows in the
        // flag.
        show.onActivityResult(6516850, 1, new Intent().setType("application/pdf"));
        idle();
        assertNotNull(print.printTask);
        assertFalse(show.getPresentation().isModified());
    }
}
