// Stands in for the engine's export of a document's pages as images packed into one zip file.
// Execute params: (activity, needZip, directory, zipPath).
package com.tf.thinkdroid.write.ni.viewer;

import com.tf.thinkdroid.common.concurrent.a;

public class ImagesZipExporter extends a {

    @Override
    protected Object doInBackground(Object... params) {
        // issue 4: draw each page to a PNG and pack them into zipPath.
        return NativeFilter.ERROR_NONE;
    }
}
