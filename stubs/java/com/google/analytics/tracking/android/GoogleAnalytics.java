// Stand-in for the analytics library's entry point: getTracker only logs the tracking id.
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * Returns nothing; the library's getTracker returns a Tracker for the id.
     */
    public void getTracker(String trackingId) {
        Log.i("GoogleAnalytics", "getTracker " + trackingId);
    }
}
