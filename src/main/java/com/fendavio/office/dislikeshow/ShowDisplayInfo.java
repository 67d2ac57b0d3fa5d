/*
 * Process-wide slide drawing sizes held in a lazily created singleton. ShowDocumentImporter
 * replaces slideSize with the loaded deck's size. release drops the instance, so the next
 * getInstance starts again from the defaults.
 */
package com.fendavio.office.dislikeshow;

import java.awt.Dimension;

/**
 * The sizes slides are drawn at: the slide size of the open deck and the thumbnail size.
 */
public final class ShowDisplayInfo {
    /** How slides are drawn: 0 plain. */
    public static int renderMode;
    private static ShowDisplayInfo instance;
    /** The open deck's slide size, in points (4:3 until a deck says otherwise). */
    public Dimension slideSize = new Dimension(720, 540);
    /**
     * Also 4:3, a quarter of the default slide width.
     */
    public final Dimension thumbnailSize = new Dimension(160, 120);

    public static ShowDisplayInfo getInstance() {
        if (instance == null) {
            instance = new ShowDisplayInfo();
        }
        return instance;
    }

    /** Forgets the sizes of the closed deck. */
    public void release() {
        // Only the static reference is cleared; an instance already held by a caller keeps its
        // values.
        instance = null;
    }
}
