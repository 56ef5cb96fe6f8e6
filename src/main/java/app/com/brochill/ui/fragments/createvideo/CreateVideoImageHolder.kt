/*
 * Holds one slot's original and cropped image URLs, either of which may be null. It makes them
 * Parcelable by writing both strings in a fixed order.
 */
package app.com.brochill.ui.fragments.createvideo

import android.os.Parcel
import android.os.Parcelable

data class CreateVideoImageHolder(
    var imgUrl: String? = null,
    var croppedUrl: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imgUrl)
        parcel.writeString(croppedUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CreateVideoImageHolder> {
        override fun createFromParcel(parcel: Parcel): CreateVideoImageHolder {
            // Reads the two strings in the order writeToParcel wrote them. Reversing either side
            // would swap the original and cropped URLs.
            return CreateVideoImageHolder(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CreateVideoImageHolder?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateVideoImageHolder> = Creator()
    }
}
