/*
 * Holds the single log tag string for the ads code.
 */
package app.com.brochill.ads

object AdLog {

    const val TAG = "AD_CONFIG"

}
