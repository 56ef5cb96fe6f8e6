/*
 * Holds a nullable list of Asset entries, so a null list differs from an empty one.
 */
package app.com.brochill.ui.fragments.createvideo.aeJson

data class AeJsonData(
    val assets: List<Asset>?
)
