// Stands in for the engine's export of a document's pages as images packed into one zip file.
// Execute params: (activity, needZip, directory, zipPath). The page images are written as by
// IndividualImageExporter, packed into zipPath and deleted; the zip is then sent.
package com.tf.thinkdroid.write.ni.viewer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ImagesZipExporter extends IndividualImageExporter {

    public ImagesZipExporter() {
        sendKind = 4;
    }

    @Override
    protected int export(Object[] params) throws IOException {
        int result = super.export(params);
        if (result != NativeFilter.ERROR_NONE) {
            return result;
        }
        List<File> pages = new ArrayList<>(files);
        File zip = new File((String) params[3]);
        files.add(zip);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (File page : pages) {
                out.putNextEntry(new ZipEntry(page.getName()));
                Files.copy(page.toPath(), out);
                out.closeEntry();
            }
        }
        for (File page : pages) {
            page.delete();
            files.remove(page);
        }
        return NativeFilter.ERROR_NONE;
    }
}
