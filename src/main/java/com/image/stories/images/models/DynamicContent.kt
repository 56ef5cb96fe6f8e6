/*
 * Carries five lists of content items and flattens them into an Android Parcel and back.
 * writeToParcel writes each list as its size followed by its elements, in the order
 * customized_video, image, studio_profile, uncustomized_video, web_data. Creator.createFromParcel
 * reads that same sequence in the same order. Adding, removing or reordering a list on only one
 * side makes every later value be read wrongly.
 */
package com.image.stories.images.models

import android.os.Parcel
import android.os.Parcelable

data class DynamicContent(
    val customized_video: List<CustomizedVideo>,
    val image: List<Image>,
    val studio_profile: List<StudioProfile>,
    val uncustomized_video: List<UncustomizedVideo>,
    val web_data: List<WebData>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(customized_video.size)
            // Each element writes itself into this same parcel with the caller's flags and no
            // length prefix of its own, so the count written just before is the only boundary.
            customized_video.forEach { it.writeToParcel(this, flags) }

            writeInt(image.size)
            image.forEach { it.writeToParcel(this, flags) }

            writeInt(studio_profile.size)
            studio_profile.forEach { it.writeToParcel(this, flags) }

            writeInt(uncustomized_video.size)
            uncustomized_video.forEach { it.writeToParcel(this, flags) }

            writeInt(web_data.size)
            web_data.forEach { it.writeToParcel(this, flags) }
        }
    }

    class Creator : Parcelable.Creator<DynamicContent> {
        override fun createFromParcel(parcel: Parcel): DynamicContent {
            // List(n) runs the lambda n times in index order, so each element is read right after
            // its count. A count of 0 gives an empty list and reads nothing more for that list.
            val customizedVideoList = List(parcel.readInt()) {
                CustomizedVideo.CREATOR.createFromParcel(parcel)
            }
            val imageList = List(parcel.readInt()) {
                Image.CREATOR.createFromParcel(parcel)
            }
            val studioProfileList = List(parcel.readInt()) {
                StudioProfile.CREATOR.createFromParcel(parcel)
            }
            val uncustomizedVideoList = List(parcel.readInt()) {
                UncustomizedVideo.CREATOR.createFromParcel(parcel)
            }
            val webDataList = List(parcel.readInt()) {
                WebData.CREATOR.createFromParcel(parcel)
            }

            return DynamicContent(
                customizedVideoList,
                imageList,
                studioProfileList,
                uncustomizedVideoList,
                webDataList
            )
        }

        override fun newArray(size: Int): Array<DynamicContent?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DynamicContent> = Creator()
    }
}
