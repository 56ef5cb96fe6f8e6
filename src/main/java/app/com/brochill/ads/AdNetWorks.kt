/*
 * Network names compared against a placement's ad_provider and fallback_network when choosing view
 * heights and interstitial ad unit ids.
 */
package app.com.brochill.ads

object AdNetWorks {

    const val GOOGLE_AD_MANAGER = "google_admanager"
    const val AD_MOB = "google_admob"
    const val AD_FAN = "fan"
    const val TABBOOLA = "taboola"


    /* Ad app Network */
    const val AD_APP_NEXT = "app_next"
    const val APP_NXT = "app_nxt"

}
