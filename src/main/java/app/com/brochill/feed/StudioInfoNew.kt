/*
 * Holds a studio's identity, thumbnail URLs, follower and following counts and follow state,
 * filled from JSON by Gson and passed between Android components as a Parcelable. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them: five strings, then the
 * two counts, then the follow flag. Adding, removing or reordering a field on one side only shifts
 * every later read.
 */
package app.com.brochill.feed

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StudioInfoNew(
    val studio_id: String?,
    val name: String?,
    val is_verified: String?,
    val thumb_url: String?,
    var thumb_image_bs2_url: String?,
    @SerializedName("total_followers")
    var totalFollowers: Int?,
    @SerializedName("total_following")
    var totalFollowings: Int?,
    var isFollowing: Boolean?
) : Parcelable {
    // Nullable values are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(studio_id)
        parcel.writeString(name)
        parcel.writeString(is_verified)
        parcel.writeString(thumb_url)
        parcel.writeString(thumb_image_bs2_url)
        // Copied into a local because Kotlin cannot smart-cast a mutable property after the null
        // check.
        val followers = totalFollowers
        if (followers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(followers)
        }
        val followings = totalFollowings
        if (followings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(followings)
        }
        val following = isFollowing
        if (following == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean travels as 1 or 0, and the constructor turns any nonzero value back into
            // true.
            parcel.writeInt(if (following) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        // Zero, because no file descriptors are written into the parcel.
        return 0
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which Android requires when it rebuilds the
         * object from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StudioInfoNew> = Creator()
    }

    class Creator : Parcelable.Creator<StudioInfoNew> {
        override fun createFromParcel(parcel: Parcel): StudioInfoNew {
            return StudioInfoNew(parcel)
        }

        override fun newArray(size: Int): Array<StudioInfoNew?> {
            // Returns an array of the requested size with every slot null.
            return arrayOfNulls(size)
        }
    }
}
