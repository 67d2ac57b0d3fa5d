// Stands in for the Meta Audience Network full-screen ad: it never has an ad; loading tells the listener of an error.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final InterstitialAdListener l = listener;
        if (l != null) {
            // No request is ever made, unlike the real ad: every load ends in onError with
            // NO_FILL, posted to the main thread.
            new Handler(Looper.getMainLooper()).post(() -> l.onError(this, AdError.NO_FILL));
        }
    }

    /** Shows the loaded ad; there never is one, so nothing is shown. */
    public boolean show() {
        return false;
    }
}
