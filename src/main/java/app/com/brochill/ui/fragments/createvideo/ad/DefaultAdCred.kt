/*
 * Holds a mutable ad unit id, which is empty unless assigned.
 */
package app.com.brochill.ui.fragments.createvideo.ad

data class DefaultAdCred(var adUnitId: String = "")
