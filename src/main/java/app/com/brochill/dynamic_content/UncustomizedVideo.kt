/*
 * Carries an uncustomized video's description, language and share-link flag across Android
 * components by writing them to a Parcel and reading them back in the same order.
 */
package app.com.brochill.dynamic_content

import android.os.Parcel
import android.os.Parcelable

data class UncustomizedVideo(
    val description: String,
    val lang :String,
    val share_link : Boolean
):Parcelable
{

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(lang)
        // The flag is stored as an int, so true is written as 1 and false as 0.
        val sharebleValue = if( share_link ) 1 else 0
        parcel.writeInt(sharebleValue)
    }

    companion object CREATOR : Parcelable.Creator<UncustomizedVideo> {
        override fun createFromParcel(parcel: Parcel): UncustomizedVideo {
            // Reads follow the write order: description, lang, then the int, where any non-zero
            // value becomes true. A null string fails at !!.
            return UncustomizedVideo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UncustomizedVideo?> {
            return arrayOfNulls(size)
        }
    }
}
