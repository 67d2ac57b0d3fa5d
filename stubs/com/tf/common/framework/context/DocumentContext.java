// Stands in for the document engine's per-document context (com.tf.common.framework.context.DocumentContext),
// which is not available.
package com.tf.common.framework.context;

import com.tf.common.api.Document;

import java.io.File;
import java.util.HashMap;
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

    private boolean modified, readOnly;
    /** Flags such as drm_file, drm_edit_permission, drm_write_permission, drm_send_permission. */
    private final Map<String, Boolean> flags = new HashMap<>();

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

    /** The context of the open document read from or saved to path, or null. */
    public static synchronized DocumentContext forPath(String path) {
        for (DocumentContext context : contexts.values()) {
            if (path != null && path.equals(context.documentPath)) {
                return context;
            }
        }
        return null;
    }

    public boolean isPathHidden() {
        return this.pathHidden;
    }

    public boolean usesDisplayPath() {
        return this.displayPath;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Boolean value = flags.get(key);
        return value != null ? value : defaultValue;
    }

    public void put(String key, boolean value) {
        flags.put(key, value);
    }

    public boolean isDrm() {
        return getBoolean("drm_file", false);
    }

    public boolean isEditPermitted() {
        return getBoolean("drm_edit_permission", true);
    }

    public boolean isWritePermitted() {
        return getBoolean("drm_write_permission", true);
    }

    public String getDocumentPath() {
        return documentPath;
    }

    public void setDocumentPath(String path) {
        this.documentPath = path;
    }

    /** The document's file name, null when it has no file yet. */
    public String getFileName() {
        return this.documentPath == null ? null : new File(this.documentPath).getName();
    }

    /** True when the document has edits not yet saved. */
    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    /** True when the document's file may not be written in place. */
    public boolean isReadOnly() {
        File file = this.documentPath == null ? null : new File(this.documentPath);
        return readOnly || file != null && file.exists() && !file.canWrite();
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /** True for a document made in the app and not yet saved to a file: it has no path. */
    public boolean isNewFile() {
        return documentPath == null;
    }
}
