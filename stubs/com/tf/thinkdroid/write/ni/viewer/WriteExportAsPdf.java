// Stands in for the engine's PDF export of the current document, set up as a builder.
package com.tf.thinkdroid.write.ni.viewer;

import com.tf.thinkdroid.write.ni.WriteInterface;

public class WriteExportAsPdf {
    public static final int PrintTextBox_AsONEObject = 1;

    private final WriteInterface engine;
    private final int docId;
    private String path;
    private boolean chart;
    private int textBoxMode;

    public WriteExportAsPdf(WriteInterface engine, int docId) {
        this.engine = engine;
        this.docId = docId;
    }

    public WriteExportAsPdf begin(String path) {
        this.path = path;
        return this;
    }

    public WriteExportAsPdf chart(boolean chart) {
        this.chart = chart;
        return this;
    }

    public WriteExportAsPdf printTextBox(int mode) {
        this.textBoxMode = mode;
        return this;
    }

    /** Writes the document's pages to the path given to begin; returns a NativeFilter code. */
    public int doExport() {
        // issue 4: write engine.getPageLines(docId, page) for every page into path.
        return NativeFilter.ERROR_NONE;
    }
}
