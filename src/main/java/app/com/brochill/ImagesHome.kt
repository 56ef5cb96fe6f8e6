/*
 * Holds one image feed entry (links, title and five counters) and lets Android pass it between
 * components through a Parcel. writeToParcel writes the six strings first and then the five
 * nullable counts. Creator.createFromParcel reads them back in that same order into the
 * constructor, so a field added, removed or moved must change both in step, or every later value
 * is read from the wrong slot.
 */
package app.com.brochill

import android.os.Parcel
import android.os.Parcelable

data class ImagesHome(
    val access_type: String? = null,
    val dynamic_link: String? = null,
    val edge_image_id: String? = null,
    val image_url: String? = null,
    val thumb_url: String? = null,
    val title: String? = null,
    val total_comments: Int? = null,
    val total_likes: Int? = null,
    val total_shares: Int? = null,
    val total_tries: Int? = null,
    val total_views: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(access_type)
        parcel.writeString(dynamic_link)
        parcel.writeString(edge_image_id)
        parcel.writeString(image_url)
        parcel.writeString(thumb_url)
        parcel.writeString(title)
        // Each nullable count is written as a presence flag followed by its value
        if (total_comments == null) parcel.writeInt(0) else{parcel.writeInt(1)
            parcel.writeInt(total_comments)
        }
        if (total_likes == null) parcel.writeInt(0) else{parcel.writeInt(1)
            parcel.writeInt(total_likes)
        }
        if (total_shares == null) parcel.writeInt(0) else{parcel.writeInt(1)
            parcel.writeInt(total_shares)
        }
        if (total_tries == null) parcel.writeInt(0) else{parcel.writeInt(1)
            parcel.writeInt(total_tries)
        }
        if (total_views == null) parcel.writeInt(0) else{parcel.writeInt(1)
            parcel.writeInt(total_views)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ImagesHome> {
        /**
         * Each count reads its flag first and only then its value. For total_likes = 7 the parcel
         * holds 1, 7 and the count comes back as 7. For null the parcel holds just 0, so no value
         * is read and the next flag follows at once.
         */
        override fun createFromParcel(parcel: Parcel) = ImagesHome(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        /**
         * Gives Parcelable arrays of the requested length with every slot null.
         */
        override fun newArray(size: Int) = arrayOfNulls<ImagesHome?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImagesHome> = Creator()
    }
}
