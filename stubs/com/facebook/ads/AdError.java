// Stands in for the Meta Audience Network ad error: the only outcome of loading an ad here.
package com.facebook.ads;

/**
 * The message is readable only through toString, while the real AdError offers getErrorCode and
 * getErrorMessage.
 */
public class AdError {
    static final AdError NO_FILL = new AdError("No fill");

    private final String message;

    AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
