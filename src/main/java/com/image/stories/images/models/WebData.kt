/*
 * Passes a description and a language string between Android components as a Parcelable.
 */
package com.image.stories.images.models

import android.os.Parcel
import android.os.Parcelable

data class WebData(val description : String, val lang: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebData> = Creator()
    }

    class Creator : Parcelable.Creator<WebData> {
        override fun createFromParcel(parcel: Parcel): WebData {
            // Reads the two strings in the order writeToParcel writes them, and !! throws if
            // either one comes back null.
            return WebData(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WebData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes description before lang, the order createFromParcel expects.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(description)
        parcel.writeString(lang)
    }
}
