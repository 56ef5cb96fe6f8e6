/*
 * Holds an image record with its duplication info and a list of LensData entries, and parcels them
 * field by field in a fixed order. The list is written as a count followed by each entry, and the
 * Creator reads the count back and rebuilds that many entries through LensData.CREATOR, so both
 * sides must agree.
 */
package app.com.brochill.network.model.video_quiz

import android.os.Parcel
import android.os.Parcelable

data class LensFeatures(val image_id: String,
                        val image_num: Int,
                        val duplicated_from: String,
                        val duplicated_num: Int,
                        val lense_details: List<LensData>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image_id)
        parcel.writeInt(image_num)
        parcel.writeString(duplicated_from)
        parcel.writeInt(duplicated_num)
        parcel.writeInt(lense_details.size)
        for(item in lense_details){
            item.writeToParcel(parcel,flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LensFeatures> {
        override fun createFromParcel(parcel: Parcel): LensFeatures {
            return LensFeatures(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    mutableListOf<LensData>().apply {
                        // The count read here drives the loop: an empty list writes 0 and yields
                        // an empty list, and a count of 2 reads two LensData blocks in sequence.
                        repeat(parcel.readInt()) {
                            add(LensData.CREATOR.createFromParcel(parcel))
                        }
                    })
        }

        override fun newArray(size: Int): Array<LensFeatures?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LensFeatures> = Creator()
    }
}
