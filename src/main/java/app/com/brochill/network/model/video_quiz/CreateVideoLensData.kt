/*
 * Wraps the filter flag, slot counts and an optional CreateVideoLens for passing through a Parcel,
 * writing three ints, a presence flag, then the nested lens when present.
 */
package app.com.brochill.network.model.video_quiz

import android.os.Parcel
import android.os.Parcelable

data class CreateVideoLensData(
    val applyFilter: Boolean,  val totalSlots: Int,  val slotsToBeLoaded: Int ,  val lensData: CreateVideoLens?) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans go in as 1 or 0; reading treats any non-zero value as true.
        parcel.writeInt(if (applyFilter) 1 else 0)
        parcel.writeInt(totalSlots)
        parcel.writeInt(slotsToBeLoaded)
        // The 0/1 marker tells createFromParcel whether lens data follows; for example true, 5, 3,
        // null is written as 1, 5, 3, 0.
        if (lensData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lensData.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateVideoLensData> {
        override fun createFromParcel(parcel: Parcel): CreateVideoLensData {
            return CreateVideoLensData(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else CreateVideoLens.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CreateVideoLensData?> {
            return arrayOfNulls(size)
        }
    }
}
