/*
 * Pairs a slot position and the position it duplicates with a LensData, parcelling the two ints
 * first and then the lens's own fields inline.
 */
package app.com.brochill.network.model.video_quiz

import android.os.Parcel
import android.os.Parcelable

data class CreateVideoLens(val position: Int, val duplicateFrom: Int,  val lens: LensData):
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        parcel.writeInt(duplicateFrom)
        // No null marker is written, so the lens is read back unconditionally after the two ints.
        lens.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateVideoLens> {
        override fun createFromParcel(parcel: Parcel): CreateVideoLens {
            return CreateVideoLens(
                parcel.readInt(),
                parcel.readInt(),
                LensData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CreateVideoLens?> {
            return arrayOfNulls(size)
        }
    }
}
