/*
 * Makes new documents by copying a blank template from the app's assets into the default storage
 * folder under a free name, then opens them through FileOpener as new files.
 */
package com.fendavio.office.namager.template.task;

import android.app.Activity;
import android.content.Context;

import com.fendavio.office.namager.file.LocalFile;
import com.fendavio.office.namager.util.FileOpener;
import com.tf.thinkdroid.common.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Creates a new document from a template shipped in the assets (template/blank.docx, .xlsx or
 * .pptx) in the default storage folder, and opens it.
 */
public class NewFileTask {

    /**
     * Both fields hold the same activity passed to the constructor.
     */
    public final Context context;
    public final Activity activity;

    public NewFileTask(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    /**
     * Copies the module's blank template to a new file, "Document.docx", "Document (2).docx" and
     * so on. Returns null for an unknown module or when the copy fails.
     */
    public File createFile(TemplateTaskParams params) {
        String name;
        String extension;
        if ("write".equals(params.module)) {
            name = "Document";
            extension = ".docx";
        } else if ("calc".equals(params.module)) {
            name = "Spreadsheet";
            extension = ".xlsx";
        } else if ("show".equals(params.module)) {
            name = "Presentation";
            extension = ".pptx";
        } else {
            return null;
        }
        // mkdirs result is not checked; if the folder is missing, opening the output stream fails
        // and the method returns null.
        File dir = new File(StorageUtils.getDefaultPath());
        dir.mkdirs();
        File file = new File(dir, name + extension);
        // Numbering starts at 2: "Document.docx", then "Document (2).docx", "Document (3).docx".
        for (int i = 2; file.exists(); i++) {
            file = new File(dir, name + " (" + i + ")" + extension);
        }
        // The asset opens first, so a missing template fails before any file is created;
        // try-with-resources closes both streams.
        try (InputStream in = context.getAssets().open("template/blank" + extension);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read gives -1 at the end of the stream; the loop copies 8192 bytes at most per pass.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Removes a partly written file so a failed attempt leaves no broken document behind.
            file.delete();
            return null;
        }
        return file;
    }

    /**
     * Opens the new file in its editor, marked as a new file.
     */
    public void openFile(File file, Activity activity) {
        FileOpener.openNewFile(activity, new LocalFile(file.getPath()));
    }
}
