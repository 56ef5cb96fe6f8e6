/*
 * Pairs an image URL with its loaded Bitmap as one value.
 */
package app.com.brochill.feed

import android.graphics.Bitmap

data class CacheImageData(val url: String, val bitmap: Bitmap)
