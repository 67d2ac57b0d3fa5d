/*
 * Process-wide holder of the current presentation session, created eagerly.
 * ShowDocumentImporter.load sets current when a load starts.
 */
package com.fendavio.office.dislikeshow;

import com.fendavio.office.dislikeshow.doc.DocumentSession;

/**
 * The presentation session open in the app, if any.
 */
public final class SessionRegistry {
    private static final SessionRegistry INSTANCE = new SessionRegistry();
    /**
     * Null until the first load starts.
     */
    public DocumentSession current;

    public static SessionRegistry getInstance() {
        return INSTANCE;
    }
}
