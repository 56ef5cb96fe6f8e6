/*
 * Wraps a list of ImageUrl so the whole list can cross a Parcel. It writes the item count and then
 * each ImageUrl's own parcel data, and reads back the same way.
 */
package app.com.brochill.network.model.video_quiz

import android.os.Parcel
import android.os.Parcelable

data class ImageUrls(
    val image_urls: List<ImageUrl>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // An empty list writes just 0, which the constructor reads back as an empty list.
        dest.writeInt(image_urls.size)
        image_urls.forEach {
            it.writeToParcel(dest,flags)
        }
    }

    // Items are stored back to back after their count, without per-item presence flags
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<ImageUrl>(size).apply {
                // Each ImageUrl consumes exactly the bytes its writeToParcel produced, so the next
                // item starts right after it.
                repeat(size) { add(ImageUrl.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    companion object CREATOR : Parcelable.Creator<ImageUrls> {
        override fun createFromParcel(parcel: Parcel): ImageUrls {
            return ImageUrls(parcel)
        }

        override fun newArray(size: Int): Array<ImageUrls?> {
            return arrayOfNulls(size)
        }
    }
}
