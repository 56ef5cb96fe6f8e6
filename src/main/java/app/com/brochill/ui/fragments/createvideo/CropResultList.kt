/*
 * Parcelable wrapper that returns the updated image list in an intent extra.
 */
package app.com.brochill.ui.fragments.createvideo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CropResultList(
    val list : List<CreateVideoImageHolder>
):Parcelable
