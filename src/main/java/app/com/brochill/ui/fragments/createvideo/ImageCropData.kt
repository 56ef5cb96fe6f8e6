package app.com.brochill.ui.fragments.createvideo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the crop screen gets: the image list, the slot to crop, its ratio (null for none) and how
 * many slots take the cropped image.
 */
@Parcelize
data class ImageCropData(
    val list: List<CreateVideoImageHolder>,
    val position: Int,
    val cropDimensions: ImageDimensions?,
    val size: Int = 1
) : Parcelable
