/*
 * Parcelable pair of nullable strings for a watermarked and an unwatermarked video.
 */
package app.com.brochill.ui.fragments.createvideo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Videos(var waterMark: String? = null, var noWaterMark: String? = null) : Parcelable
