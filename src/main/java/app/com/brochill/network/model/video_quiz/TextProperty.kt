/*
 * Parcelable style of one text overlay. It is written to the parcel as type, font_id, font_url,
 * font_size, color and text_alignment, and Creator reads the values back in that order.
 */
package app.com.brochill.network.model.video_quiz

import android.os.Parcel
import android.os.Parcelable

/**
 * Style of one text overlay ("name" or "designation") on a template image. font_url is null when
 * the bundled font is to be used.
 */
data class TextProperty(
    val type: String,
    val font_id: String,
    val font_url: String? = null,
    val font_size: Float,
    val color: String,
    val text_alignment: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(font_id)
        parcel.writeString(font_url)
        parcel.writeFloat(font_size)
        parcel.writeString(color)
        parcel.writeString(text_alignment)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TextProperty> {
        /**
         * Every string except font_url is read with !!, so a null at one of those places throws.
         * font_url alone may come back null, as its nullable constructor parameter allows.
         */
        override fun createFromParcel(parcel: Parcel): TextProperty {
            return TextProperty(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readFloat(),
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TextProperty?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextProperty> = Creator()
    }
}
