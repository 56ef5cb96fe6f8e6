// Stand-in for the unserved Google Analytics API (play-services-analytics-impl): a tracker whose settings
// and hits go nowhere; send() keeps nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    Tracker() {
    }

    public void enableExceptionReporting(boolean enabled) {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void enableAutoActivityTracking(boolean enabled) {
    }

    public void set(String key, String value) {
    }

    public void setPage(String page) {
    }

    public void setTitle(String title) {
    }

    public void send(Map<String, String> hit) {
    }
}
