/*
 * Wraps a nullable list of AdScreens; null and empty stay distinct.
 */
package app.com.brochill.ui.fragments.createvideo.ad

data class LoadAdScreen (

    val data: List<AdScreens>?

)
