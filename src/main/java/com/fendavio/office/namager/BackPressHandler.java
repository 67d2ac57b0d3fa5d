package com.fendavio.office.namager;

/**
 * A section fragment that handles Back itself, e.g. by going to the parent folder.
 */
public interface BackPressHandler {
    /**
     * Returns true to let the activity handle Back, false when the fragment has handled it.
     */
    boolean isBackAllowed();
}
