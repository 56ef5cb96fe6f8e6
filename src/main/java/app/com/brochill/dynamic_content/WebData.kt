/*
 * Passes a web entry's description and language between Android components by writing both strings
 * to a Parcel and reading them back in order.
 */
package app.com.brochill.dynamic_content

import android.os.Parcel
import android.os.Parcelable

data class WebData(
    val description: String,
    val lang : String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(lang)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebData> {
        override fun createFromParcel(parcel: Parcel): WebData {
            // The first string read is description and the second is lang, as writeToParcel wrote
            // them. A null string throws at !!.
            return WebData(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WebData?> {
            return arrayOfNulls(size)
        }
    }
}
