/*
 * Parcelable value carrying a video description, a language and a share-link flag, written and
 * read back in that order.
 */
package com.image.stories.images.models

import android.os.Parcel
import android.os.Parcelable

data class CustomizedVideo(
    val description:String,
    val lang:String,
    val share_link_result_video:Boolean
):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeString(lang)
        // The flag is written as 1 or 0, and reading treats any nonzero int as true.
        dest.writeInt(if(share_link_result_video) 1 else 0)

    }

    companion object CREATOR : Parcelable.Creator<CustomizedVideo> {
        override fun createFromParcel(parcel: Parcel): CustomizedVideo {
            // The !! operators assert both strings are non-null, so a null in the parcel throws
            // NullPointerException.
            return CustomizedVideo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CustomizedVideo?> {
            return arrayOfNulls(size)
        }
    }
}
