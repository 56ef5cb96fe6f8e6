/*
 * Immutable wrapper around a non-null, possibly empty list of NewAdData entries.
 */
package app.com.brochill.ui.fragments.createvideo.ad

data class NewAdDataModel(

    val ads: List<NewAdData>

)
