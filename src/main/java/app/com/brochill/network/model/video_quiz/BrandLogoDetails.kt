/*
 * Holds a brand's ids, name, content reference and optional logo URL, flattening them into a
 * Parcel as five strings in declaration order for CREATOR to rebuild.
 */
package app.com.brochill.network.model.video_quiz

import android.os.Parcel
import android.os.Parcelable

data class BrandLogoDetails(
    val brand_id: String,
    val brand_name: String,
    val content_id: String,
    val content_type: String,
    val brand_logo_url: String? = null
) :
    Parcelable {

    /**
     * Order must match createFromParcel, since parcel fields are positional.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brand_id)
        parcel.writeString(brand_name)
        parcel.writeString(content_id)
        parcel.writeString(content_type)
        parcel.writeString(brand_logo_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrandLogoDetails> {
        /**
         * The first four reads assert non-null and throw on a null; only the logo URL may come
         * back null.
         */
        override fun createFromParcel(parcel: Parcel): BrandLogoDetails {
            return BrandLogoDetails(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BrandLogoDetails?> {
            return arrayOfNulls(size)
        }
    }
}
