/*
 * Describes a text box's font, size, limits, alignment, colour and sample text plus the editable
 * user_text, and moves them through a Parcel with a matching read constructor and write method.
 */
package app.com.brochill.network.model.video_quiz

import android.os.Parcel
import android.os.Parcelable

data class FontDetails(
    val ref_id: String?,
    val box_height: Int,
    val box_width: Int,
    val font_id: String?,
    val font_url: String?,
    val size: Float,
    val char_limit: Int,
    val text_alignment: String?,
    val color: String?,
    val sample_text: String?,
    var user_text: String?
) : Parcelable {

    /**
     * Reads fields in the exact order writeToParcel writes them; ints and the float are
     * positional, so any reorder shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ref_id)
        parcel.writeInt(box_height)
        parcel.writeInt(box_width)
        parcel.writeString(font_id)
        parcel.writeString(font_url)
        parcel.writeFloat(size)
        parcel.writeInt(char_limit)
        parcel.writeString(text_alignment)
        parcel.writeString(color)
        parcel.writeString(sample_text)
        // user_text is a var, so the value written is whatever was set when the object is
        // parcelled; null strings round-trip as null.
        parcel.writeString(user_text)
    }

    companion object CREATOR : Parcelable.Creator<FontDetails> {
        override fun createFromParcel(parcel: Parcel): FontDetails {
            return FontDetails(parcel)
        }

        override fun newArray(size: Int): Array<FontDetails?> {
            return arrayOfNulls(size)
        }
    }
}
