// Stand-in for the ad network's full-screen ad: there is no ad network here, so no ad ever
// arrives and the listener is never called; requests are only logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private static final String TAG = "InterstitialAd";
    private String adUnitId;
    private AdListener listener;

    /**
     * The context is dropped; the library's ad needs it to load and show.
     */
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i(TAG, "loadAd for unit " + adUnitId + ": no ad network available, no ad will arrive");
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void show() {
        Log.i(TAG, "show requested for unit " + adUnitId + ": no ad loaded");
    }
}
