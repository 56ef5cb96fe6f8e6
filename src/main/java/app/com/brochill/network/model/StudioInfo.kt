/*
 * Represents a studio summary that Gson can fill from JSON and that can be sent through a Parcel.
 * @Expose marks each field for Gson setups that skip unannotated fields. writeToParcel writes five
 * strings and then three boxed values. The Parcel constructor reads them in the same order, so the
 * two lists must stay aligned.
 */
package app.com.brochill.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StudioInfo() : Parcelable {

    @SerializedName("total_followers")
    @Expose
    var totalFollowers: Int? = 0

    @SerializedName("total_following")
    @Expose
    var totalFollowings: Int? = 0

    /**
     * Its JSON key is camelCase, unlike the snake_case keys around it.
     */
    @SerializedName("isFollowing")
    @Expose
    var isFollowing: Boolean? = false

    @SerializedName("studio_id")
    @Expose
    var studio_id: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("is_verified")
    @Expose
    var is_verified: String? = null

    @SerializedName("thumb_url")
    @Expose
    var thumb_url: String? = null

    @SerializedName("thumb_image_bs2_url")
    @Expose
    var thumb_image_bs2_url: String? = null

    /**
     * Calling this() first applies the defaults, which the parcel values then overwrite.
     */
    constructor(parcel: Parcel) : this() {
        studio_id = parcel.readString()
        name = parcel.readString()
        is_verified = parcel.readString()
        thumb_url = parcel.readString()
        thumb_image_bs2_url = parcel.readString()
        // If a null was written, it reads back as null rather than the 0 default. The as? cast
        // also yields null when the stored type differs.
        totalFollowers = parcel.readValue(Int::class.java.classLoader) as? Int
        totalFollowings = parcel.readValue(Int::class.java.classLoader) as? Int
        isFollowing = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(studio_id)
        parcel.writeString(name)
        parcel.writeString(is_verified)
        parcel.writeString(thumb_url)
        parcel.writeString(thumb_image_bs2_url)
        // writeValue records a type tag with the value, so a null survives the round trip.
        parcel.writeValue(totalFollowers)
        parcel.writeValue(totalFollowings)
        parcel.writeValue(isFollowing)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because the companion is named CREATOR, Java sees a static StudioInfo.CREATOR, as Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<StudioInfo> {
        override fun createFromParcel(parcel: Parcel): StudioInfo {
            return StudioInfo(parcel)
        }

        override fun newArray(size: Int): Array<StudioInfo?> {
            return arrayOfNulls(size)
        }
    }
}
