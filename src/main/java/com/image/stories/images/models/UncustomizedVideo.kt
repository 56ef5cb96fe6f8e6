/*
 * Carries a video description, a language and a share-link flag between Android components as a
 * Parcelable, using the same field order on both sides.
 */
package com.image.stories.images.models

import android.os.Parcel
import android.os.Parcelable

data class UncustomizedVideo(val description : String, val lang: String, val share_link : Boolean) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UncustomizedVideo> = Creator()
    }

    class Creator : Parcelable.Creator<UncustomizedVideo> {
        override fun createFromParcel(parcel: Parcel): UncustomizedVideo {
            // Each !! throws if a string reads back as null, and readInt() != 0 restores the
            // boolean that writeToParcel stored as 1 or 0.
            return UncustomizedVideo(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<UncustomizedVideo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(description)
        parcel.writeString(lang)
        parcel.writeInt(if (share_link) 1 else 0)
    }
}
