/*
 * Renders the current slide at twice the slide size, writes it as a PNG named after the document
 * title into the app's cache folder, and hands that file's URI to ShareTask.
 */
package com.fendavio.office.dislikeshow.action;

import android.graphics.Bitmap;
import android.net.Uri;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.thinkdroid.common.util.ShareTask;

import java.awt.Dimension;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares a picture of the current slide (a PNG in the cache folder) with a share intent.
 */
public class ShareSlideAction extends ShowAction {

    public ShareSlideAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        ShowEditorActivity activity = getEditorActivity();
        Dimension size = activity.getPresentation().getDocument().getSlideSize();
        // Twice the slide size gives a sharper picture than the slide's own dimensions.
        Bitmap slide = activity.renderSlide(activity.getPresentation().currentIndex, size.width * 2, size.height * 2);
        // The name depends only on the title, so sharing again overwrites the same cache file.
        File file = new File(activity.getCacheDir(), activity.getPresentation().getDocument().getTitle() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            slide.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // If writing fails, the message is shown and nothing is shared.
            activity.showMessage(e.getMessage(), false);
            return;
        }
        new ShareTask(activity, 3, file.getName()).execute(Uri.fromFile(file));
    }
}
