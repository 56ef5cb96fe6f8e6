/*
 * Describes a studio that Gson parses from JSON and that can be passed between Android components
 * as a Parcelable. The secondary constructor reads the fields back in exactly the order
 * writeToParcel writes them: six strings, then the follower count, the following count and the
 * follow flag as boxed values. CREATOR rebuilds each instance from a parcel through that
 * constructor.
 */
package com.image.stories.images.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StudioInfo() : Parcelable {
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

    @SerializedName("dynamic_link")
    @Expose
    var dynamic_link: String? = null

    @SerializedName("total_followers")
    @Expose
    var totalFollowers: Int? = 0

    @SerializedName("total_following")
    @Expose
    var totalFollowings: Int? = 0

    @SerializedName("isFollowing")
    @Expose
    var isFollowing: Boolean? = false

    @SerializedName("thumb_image_bs2_url")
    @Expose
    var thumb_image_bs2_url: String? = null


    constructor(parcel: Parcel) : this() {
        studio_id = parcel.readString()
        name = parcel.readString()
        is_verified = parcel.readString()
        thumb_url = parcel.readString()
        dynamic_link = parcel.readString()
        thumb_image_bs2_url = parcel.readString()

        // readValue returns a boxed value or null, so the safe cast turns a null written by
        // writeValue back into null instead of throwing.
        totalFollowers = parcel.readValue(Int::class.java.classLoader) as? Int
        totalFollowings = parcel.readValue(Int::class.java.classLoader) as? Int
        isFollowing = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order must match the secondary constructor, because moving a write without moving
        // its matching read shifts every later field.
        parcel.writeString(studio_id)
        parcel.writeString(name)
        parcel.writeString(is_verified)
        parcel.writeString(thumb_url)
        parcel.writeString(dynamic_link)
        parcel.writeString(thumb_image_bs2_url)
        parcel.writeValue(totalFollowers)
        parcel.writeValue(totalFollowings)
        parcel.writeValue(isFollowing)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StudioInfo> {
        override fun createFromParcel(parcel: Parcel): StudioInfo {
            return StudioInfo(parcel)
        }

        override fun newArray(size: Int): Array<StudioInfo?> {
            return arrayOfNulls(size)
        }
    }


}
