/*
 * Carries a nullable collection id and ref id through a Parcel: writeToParcel writes them in
 * order, and the Creator reads them back in that same order to rebuild a RefId.
 */
package app.com.brochill.viewmodel

import android.os.Parcel
import android.os.Parcelable

data class RefId(
    var collection_id: String? = null,
    var ref_id: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(collection_id)
        out.writeString(ref_id)
    }

    class Creator() : Parcelable.Creator<RefId> {
        override fun createFromParcel(parcel: Parcel): RefId {
            // Reads must follow writeToParcel's order, collection_id first, or the two fields
            // swap.
            return RefId(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<RefId?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefId> = Creator()
    }
}
