/*
 * Pairs a required path string with an optional Uri that defaults to null.
 */
package app.com.brochill.create_video.models

import android.net.Uri

data class ImageAssetsUri(
    val uri: Uri? = null,
    val path:String)
