// Stand-in for Google Mobile Ads' InterstitialAd: loadAd makes it loaded at once, show uses the
// loaded ad up; nothing is fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        // Loads at once and never fails, unlike the library's network fetch.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        // Only clears loaded; the library shows the ad full screen.
        loaded = false;
    }
}
