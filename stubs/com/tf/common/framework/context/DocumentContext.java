// Stands in for the document engine's per-document context (com.tf.common.framework.context.DocumentContext),
// which is not available.
package com.tf.common.framework.context;

import com.tf.common.api.Document;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

/** Settings that belong to one open document. There is one context per document. */
public class DocumentContext {
    private static final Map<Document, DocumentContext> contexts = new WeakHashMap<>();

    /** True when the document's path must not be shown to the user. */
    boolean pathHidden;
    /** True when messages show the document's display path instead of its real path. */
    boolean displayPath;
    /** The file the document was read from; null for a document not yet saved. */
    private String documentPath;

    /** The context of document; a document that failed to load is null and has the context of null. */
    public static synchronized DocumentContext forDocument(Document document) {
        DocumentContext context = contexts.get(document);
        if (context == null) {
            context = new DocumentContext();
            contexts.put(document, context);
        }
        return context;
    }

    /** Drops the context of a document that is being closed. */
    public static synchronized void release(Document document) {
        contexts.remove(document);
    }

    public boolean isPathHidden() {
        return this.pathHidden;
    }

    public boolean usesDisplayPath() {
        return this.displayPath;
    }

    public String getDocumentPath() {
        return this.documentPath;
    }

    public void setDocumentPath(String path) {
        this.documentPath = path;
    }

    /** The document's file name, null when it has no file yet. */
    public String getFileName() {
        return this.documentPath == null ? null : new File(this.documentPath).getName();
    }

    /** True for a document that has no file yet. */
    public boolean isNewFile() {
        return this.documentPath == null;
    }

    /** True when the document's file may not be written. */
    public boolean isReadOnly() {
        return this.documentPath != null && !new File(this.documentPath).canWrite();
    }

    /** No rights-managed document is opened here (the readers refuse encrypted files), so none is DRM. */
    public boolean isDrm() {
        return false;
    }
}
