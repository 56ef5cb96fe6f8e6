/*
 * Creates a Google Analytics tracker for the given ID and stores it in the shared
 * AppController.sTracker field. Each call creates a new tracker whether or not one already exists,
 * and the new one replaces the old. Each new tracker has exception reporting, advertising ID
 * collection and automatic activity tracking turned on.
 */
package app.com.brochill.util

import com.google.android.gms.analytics.Tracker

internal fun getCustomTracker(trackerId: String?): Tracker? {
    if (AppController.sTracker == null) {
        Utils.log("getCustomTracker null")
        // If sAnalytics is null, the safe call skips newTracker and its argument, so sTracker and
        // the result become null; otherwise a null trackerId throws.
        AppController.sTracker = AppController.sAnalytics?.newTracker(trackerId!!)
        AppController.sTracker?.enableExceptionReporting(true)
        AppController.sTracker?.enableAdvertisingIdCollection(true)
        AppController.sTracker?.enableAutoActivityTracking(true)
        AppController.sTracker?.set("&tid", trackerId)
    } else {
        Utils.log("getCustomTracker not null")
        AppController.sTracker = AppController.sAnalytics?.newTracker(trackerId!!)
        AppController.sTracker?.enableExceptionReporting(true)
        AppController.sTracker?.enableAdvertisingIdCollection(true)
        AppController.sTracker?.enableAutoActivityTracking(true)
        AppController.sTracker?.set("&tid", trackerId)
    }
    return AppController.sTracker
}
