/*
 * Holds an image entry (description, language, share flag) and writes it to a Parcel as two
 * strings followed by an int, which Creator reads back in the same order.
 */
package app.com.brochill.dynamic_content

import android.os.Parcel
import android.os.Parcelable

data class Image(
    val description: String,
    val lang: String,
    val share_link_result_image: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(lang)
        parcel.writeInt(if (share_link_result_image) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            // A null string in the parcel makes the !! throw NullPointerException instead of
            // building an Image.
            return Image(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = Creator()
    }
}
