/*
 * Holds font and box settings plus sample and user text, and copies them to and from an Android
 * Parcel. The Parcel constructor reads fields in exactly the order writeToParcel writes them.
 * Changing the order or type of a field on one side only shifts every value after it.
 */
package com.image.stories.images.models

import android.os.Parcel
import android.os.Parcelable

data class FontDetails(
    val ref_id: String?,
    val box_height: Int,
    val box_width: Int,
    val font_id: String?,
    val size: Float,
    val char_limit: Int,
    val text_alignment: String?,
    val color: String?,
    val sample_text: String?,
    var user_text: String?
) : Parcelable {
    /**
     * Nullable strings come back as null when null was written. Ints and the Float are read as raw
     * values, so their positions and types must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ref_id)
        parcel.writeInt(box_height)
        parcel.writeInt(box_width)
        parcel.writeString(font_id)
        parcel.writeFloat(size)
        parcel.writeInt(char_limit)
        parcel.writeString(text_alignment)
        parcel.writeString(color)
        parcel.writeString(sample_text)
        parcel.writeString(user_text)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR supplies the static field that Android's Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<FontDetails> {
        override fun createFromParcel(parcel: Parcel): FontDetails {
            return FontDetails(parcel)
        }

        override fun newArray(size: Int): Array<FontDetails?> {
            return arrayOfNulls(size)
        }
    }
}
