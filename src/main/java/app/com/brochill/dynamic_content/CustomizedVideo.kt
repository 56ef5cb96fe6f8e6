/*
 * Holds one customized video entry (description, language, share flag) and converts it to and from
 * an Android Parcel. writeToParcel and Creator.createFromParcel must agree on the order: the
 * description string, then the lang string, then the flag as an int.
 */
package app.com.brochill.dynamic_content

import android.os.Parcel
import android.os.Parcelable

data class CustomizedVideo(
    val description: String,
    val lang: String,
    val share_link_result_video: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(lang)
        // The flag travels as 1 or 0, and reading treats any nonzero int as true.
        parcel.writeInt(if (share_link_result_video) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CustomizedVideo> {
        override fun createFromParcel(parcel: Parcel): CustomizedVideo {
            return CustomizedVideo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CustomizedVideo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomizedVideo> = Creator()
    }
}
