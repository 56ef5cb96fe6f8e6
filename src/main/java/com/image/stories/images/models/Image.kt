/*
 * Carries an image's description, language and share flag across Android component boundaries by
 * writing them to a Parcel and reading them back in the same order.
 */
package com.image.stories.images.models

import android.os.Parcel
import android.os.Parcelable

data class Image(
  val description: String,
  val lang: String,
  val share_link_result_image: Boolean,
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(description)
    parcel.writeString(lang)
    // The Boolean is written as an Int, 1 or 0.
    parcel.writeInt(if (share_link_result_image) 1 else 0)
  }

  class Creator : Parcelable.Creator<Image> {
    /**
     * Reads in writeToParcel's order; a null string throws here.
     */
    override fun createFromParcel(parcel: Parcel) = Image(
      description = parcel.readString()!!,
      lang = parcel.readString()!!,
      share_link_result_image = parcel.readInt() != 0,
    )

    override fun newArray(size: Int) = arrayOfNulls<Image>(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Image> = Creator()
  }
}
