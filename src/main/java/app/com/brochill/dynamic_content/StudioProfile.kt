/*
 * Carries a studio profile's description, language and link-sharing flag across Android components
 * by writing them to a Parcel and rebuilding them in that same order.
 */
package app.com.brochill.dynamic_content

import android.os.Parcel
import android.os.Parcelable

data class StudioProfile(
    val description: String,
    val lang: String,
    val share_studio_link: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(lang)
        // Parcel has no Boolean write here, so true goes out as 1 and false as 0.
        val sharebleLink = if(share_studio_link) 1 else 0
        parcel.writeInt(sharebleLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StudioProfile> {
        override fun createFromParcel(parcel: Parcel): StudioProfile {
            // Reads must match the write order: two strings, then the int. Any non-zero int
            // becomes true, and a null string throws through !!.
            return StudioProfile(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<StudioProfile?> {
            return arrayOfNulls(size)
        }
    }
}
