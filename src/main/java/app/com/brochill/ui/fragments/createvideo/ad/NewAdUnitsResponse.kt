/*
 * Pairs a status string with a NewAdUnitsData bundle that cannot be null.
 */
package app.com.brochill.ui.fragments.createvideo.ad

data class NewAdUnitsResponse(
    val status: String,
    val data: NewAdUnitsData
)
