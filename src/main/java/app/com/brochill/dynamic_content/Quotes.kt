/*
 * Holds a quote entry with description, language and share flag, packed into a Parcel as two
 * strings followed by an int.
 */
package app.com.brochill.dynamic_content

import android.os.Parcel
import android.os.Parcelable

data class Quotes(
    val description: String,
    val lang: String,
    val share_quote_link: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(lang)
        // Written as 1 for true and 0 for false; createFromParcel maps any nonzero value back to
        // true.
        parcel.writeInt(if (share_quote_link) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Quotes> {
        override fun createFromParcel(parcel: Parcel): Quotes {
            return Quotes(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        /**
         * arrayOfNulls gives a typed array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Quotes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Quotes> = Creator()
    }
}
