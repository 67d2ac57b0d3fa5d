// Stands in for the document engine's per-document context (com.tf.common.framework.context.DocumentContext),
// which is not available.
package com.tf.common.framework.context;

import com.tf.common.api.Document;

import java.util.Map;
import java.util.WeakHashMap;

/** Settings that belong to one open document. There is one context per document. */
public class DocumentContext {
    private static final Map<Document, DocumentContext> contexts = new WeakHashMap<>();

    /** True when the document's path must not be shown to the user. */
    boolean pathHidden;
    /** True when messages show the document's display path instead of its real path. */
    boolean displayPath;

    public static synchronized DocumentContext forDocument(Document document) {
        DocumentContext context = contexts.get(document);
        if (context == null) {
            context = new DocumentContext();
            contexts.put(document, context);
        }
        return context;
    }

    public boolean isPathHidden() {
        return this.pathHidden;
    }

    public boolean usesDisplayPath() {
        return this.displayPath;
    }
}
