/*
 * Renders the visible part of the sheet to a PNG in the app's cache folder so it can be shared.
 */
package com.tf.thinkdroid.calc.util;

import android.graphics.Bitmap;
import android.view.View;

import com.estrong.office.document.editor.pro.R;

import com.tf.thinkdroid.calc.CalcViewerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files made to hand the workbook to other apps.
 */
public final class CalcFileUtil {

    /**
     * Only static helpers; no instances.
     */
    private CalcFileUtil() {
    }

    /** A PNG of the shown part of the sheet in the cache folder, or null when there is nothing to show. */
    public static File createShareFile(CalcViewerActivity activity, boolean image) {
        View view = activity.findViewById(R.id.calc_main_view);
        // The thumbnail is sized to the main calc view, so it matches what the screen shows.
        Bitmap bitmap = activity.getThumbnail(view.getWidth(), view.getHeight());
        if (bitmap == null) {
            return null;
        }
        // The name is fixed, so each call overwrites the previous share file.
        File file = new File(activity.getCacheDir(), "sheet.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect; an IOException while writing
            // yields null.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
