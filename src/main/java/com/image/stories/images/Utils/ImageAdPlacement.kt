/*
 * Describes one ad slot: its placement, provider, format, unit id and status, plus a fallback
 * unit, network, type and layout. It implements Parcelable so the whole record can pass between
 * Android components. writeToParcel and createFromParcel handle the twelve strings in one fixed
 * order, so the record is rebuilt field for field.
 */
package com.image.stories.images.Utils

import android.os.Parcel
import android.os.Parcelable

data class ImageAdPlacement(
    var ad_unit_placement: String,
    var ad_provider: String,
    var type: String,
    var native_ad_layout: String,
    var ad_unit_id: String,
    var ad_unit_status: String,
    var custom_arguments: String,
    var fallback_unit_id: String,
    var fallback_network: String,
    var fallback_type: String,
    var fallback_native_ad_layout: String,
    var native_ad_fallback_layout: String,
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel. Swapping two lines here would
     * silently swap those values in the rebuilt object.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ad_unit_placement)
        parcel.writeString(ad_provider)
        parcel.writeString(type)
        parcel.writeString(native_ad_layout)
        parcel.writeString(ad_unit_id)
        parcel.writeString(ad_unit_status)
        parcel.writeString(custom_arguments)
        parcel.writeString(fallback_unit_id)
        parcel.writeString(fallback_network)
        parcel.writeString(fallback_type)
        parcel.writeString(fallback_native_ad_layout)
        parcel.writeString(native_ad_fallback_layout)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so it compiles to the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<ImageAdPlacement> {
        override fun createFromParcel(parcel: Parcel): ImageAdPlacement {
            // Each readString is asserted non-null. Every field is a non-null String, so a Parcel
            // written by writeToParcel meets that.
            return ImageAdPlacement(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ImageAdPlacement?> {
            return arrayOfNulls(size)
        }
    }
}
