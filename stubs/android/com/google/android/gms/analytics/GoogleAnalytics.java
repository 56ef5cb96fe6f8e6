// Stand-in for the unserved Google Analytics API (play-services-analytics-impl): nothing is reported
// anywhere; trackers made here drop every hit.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }

    /** The configuration resource is not read: the tracker sends nowhere either way. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
