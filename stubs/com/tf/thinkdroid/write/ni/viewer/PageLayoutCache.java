// Stands in for the engine's cache of laid-out pages of one document.
package com.tf.thinkdroid.write.ni.viewer;

import com.tf.thinkdroid.write.ni.WriteInterface;

public class PageLayoutCache {
    private final WriteInterface engine;
    private final int docId;

    public PageLayoutCache(WriteInterface engine, int docId) {
        this.engine = engine;
        this.docId = docId;
    }

    /** Lays out pages first to last; the stand-in's pages are laid out when the document opens. */
    public int preloadPages(int first, int last) {
        return NativeFilter.ERROR_OK;
    }

    public int getPageCount() {
        return engine.getTotalPage(docId);
    }
}
