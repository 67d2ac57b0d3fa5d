// Stands in for the engine's export of a document's pages as one image file each.
// Execute params: (activity, needZip, directory).
package com.tf.thinkdroid.write.ni.viewer;

import com.tf.thinkdroid.common.concurrent.a;

public class IndividualImageExporter extends a {

    @Override
    protected Object doInBackground(Object... params) {
        // issue 4: draw each page to a PNG in the directory, zipped when needZip.
        return NativeFilter.ERROR_NONE;
    }
}
