/*
 * Mutable ad unit id and size; the id defaults to empty and the size to 300x250.
 */
package app.com.brochill.ui.fragments.createvideo.ad

data class BrochillAdCred(
    var adUnitId: String = "",
    var size: String = "300x250"
)
