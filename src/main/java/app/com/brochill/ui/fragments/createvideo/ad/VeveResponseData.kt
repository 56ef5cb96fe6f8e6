/*
 * Pairs a nullable ad list with a non-null error code and message.
 */
package app.com.brochill.ui.fragments.createvideo.ad

data class VeveResponseData(
    val data: List<VeveAdData>?,
    val error: Int,
    val errormsg: String
)
