/*
 * Pairs an offset with a session ad count; either may be null.
 */
package app.com.brochill.ui.fragments.createvideo.ad

data class SessionAdsOffset(
    val offset:Int?,
    val sessionAdCount:Int?
)
