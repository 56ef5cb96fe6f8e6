/*
 * Wraps a nullable list of AdPlaces, so readers must handle null.
 */
package app.com.brochill.ui.fragments.createvideo.ad

data class LoadAdPagewiseData (

    val data: List<AdPlaces>?

)
