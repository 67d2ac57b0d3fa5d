/*
 * Renders every slide to a PNG at twice the slide size, then hands DocumentSaver a Document lambda
 * that assembles a PDFBox document. The document has one slide-sized page per picture and is
 * written to a .pdf named after the deck's title in the deck's folder. All rendering happens
 * before the saver is called; the lambda only uses the captured bytes and size.
 */
package com.fendavio.office.dislikeshow.action;

import android.graphics.Bitmap;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.common.api.Document;
import com.tf.thinkdroid.common.app.DocumentSaver;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.awt.Dimension;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Saves the deck as a PDF beside its file (Apache PDFBox): a page of the slide's size per slide,
 * showing the slide as drawn. The saver shows the progress and the result.
 */
public class SaveAsPdfAction extends ShowAction {

    public SaveAsPdfAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        ShowEditorActivity activity = getEditorActivity();
        Dimension size = activity.getPresentation().getDocument().getSlideSize();
        List<byte[]> pictures = new ArrayList<>();
        // Slides are rendered up front and kept as PNG bytes, so the lambda below does not touch
        // the activity.
        for (int i = 0; i < activity.getPresentation().getState().session.getSlideCount(); i++) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // Quality 100 has no effect for PNG, which is lossless.
            activity.renderSlide(i, size.width * 2, size.height * 2).compress(Bitmap.CompressFormat.PNG, 100, png);
            pictures.add(png.toByteArray());
        }
        // The saver calls this lambda with the target path; any IOException from PDFBox propagates
        // to the saver.
        Document pdf = path -> {
            try (PDDocument document = new PDDocument()) {
                for (byte[] picture : pictures) {
                    // The page is the slide size while the picture has twice the pixels. A 720x540
                    // slide gets a 720x540 page holding a 1440x1080 image that is drawn scaled
                    // down to fit.
                    PDPage page = new PDPage(new PDRectangle(size.width, size.height));
                    document.addPage(page);
                    try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                        content.drawImage(PDImageXObject.createFromByteArray(document, picture, null), 0, 0, size.width, size.height);
                    }
                }
                // try-with-resources closes the PDDocument even when saving throws.
                document.save(new File(path));
            }
        };
        File file = new File(activity.getPresentation().getFilePath());
        // The PDF sits beside the deck's file under the document title, so an existing file of
        // that name is replaced.
        String path = new File(file.getParentFile(), activity.getPresentation().getDocument().getTitle() + ".pdf").getPath();
        new DocumentSaver(activity).save(pdf, path, path, true, null, false);
    }
}
