/*
 * Static holder of the banner placement id; the private constructor prevents instances.
 */
package com.fendavio.office.namager.generis;

/**
 * Ad placement settings.
 */
public final class AdConfig {
    /** Placement id of the banner. */
    public static String bannerID = "";

    private AdConfig() {
    }
}
