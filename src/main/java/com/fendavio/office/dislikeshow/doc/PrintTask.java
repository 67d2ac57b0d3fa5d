/*
 * Acts as the print framework's document adapter. execute stores the activity and starts a print
 * job named after the document title, onLayout reports one page per slide, and onWrite draws each
 * slide into a PDF scaled to the page's content area and writes it to the destination. onFinish
 * then tells every listener the job is over. execute must run first, because every callback reads
 * the stored activity.
 */
package com.fendavio.office.dislikeshow.doc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.print.pdf.PrintedPdfDocument;

import com.fendavio.office.dislikeshow.ShowActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Prints the deck through Android's print framework: one page per slide, each slide drawn to fit
 * the page.
 */
public class PrintTask extends PrintDocumentAdapter {

    /** Hears the end of the print task. */
    public interface Listener {
        void onPrintFinished(PrintTask task);
    }

    private final List<Listener> listeners = new ArrayList<>();
    private ShowActivity activity;
    private PrintAttributes attributes;

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /** Hands the deck to the print framework with the requested attributes (may be null). */
    public void execute(ShowActivity activity, PrintAttributes request) {
        this.activity = activity;
        PrintManager manager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
        // Needs a loaded document, because getTitle is called on showDoc directly.
        String name = activity.getPresentation().getState().session.showDoc.getTitle();
        manager.print(name, this, request);
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancel,
            LayoutResultCallback callback, Bundle extras) {
        // Stored before the cancel check, so onWrite always builds its PDF with the latest
        // attributes.
        attributes = newAttributes;
        if (cancel.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        int count = activity.getPresentation().getState().session.getSlideCount();
        PrintDocumentInfo info = new PrintDocumentInfo.Builder("slides.pdf")
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(count).build();
        // The layout counts as changed whenever the attributes differ, which lets the framework
        // ask for a new write.
        callback.onLayoutFinished(info, !newAttributes.equals(oldAttributes));
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancel,
            WriteResultCallback callback) {
        PrintedPdfDocument pdf = new PrintedPdfDocument(activity, attributes);
        try {
            int count = activity.getPresentation().getState().session.getSlideCount();
            // Every slide is written regardless of the requested ranges, which matches the
            // ALL_PAGES result reported below.
            for (int i = 0; i < count; i++) {
                PdfDocument.Page page = pdf.startPage(i);
                Rect box = page.getInfo().getContentRect();
                // Slides are rendered at the content width with a 4:3 height, then fitted to the
                // page below.
                Bitmap slide = activity.renderSlide(i, box.width(), box.width() * 3 / 4);
                if (slide != null) {
                    // The smaller ratio keeps the whole slide on the page. Example: a 500x700
                    // content area and a 500x375 bitmap give min(1, 1.87) = 1, so the slide is
                    // drawn at 500x375 from the top-left corner.
                    float scale = Math.min((float) box.width() / slide.getWidth(), (float) box.height() / slide.getHeight());
                    page.getCanvas().drawBitmap(slide, null, new Rect(box.left, box.top,
                        box.left + (int) (slide.getWidth() * scale), box.top + (int) (slide.getHeight() * scale)), null);
                }
                pdf.finishPage(page);
            }
            try (FileOutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                pdf.writeTo(out);
            }
            callback.onWriteFinished(new PageRange[] {PageRange.ALL_PAGES});
        } catch (IOException e) {
            callback.onWriteFailed(e.getMessage());
        } finally {
            // Closed on success and on failure alike.
            pdf.close();
        }
    }

    @Override
    public void onFinish() {
        // Iterates a copy so that a listener which adds another during the callback does not
        // disturb the loop.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onPrintFinished(this);
        }
    }
}
