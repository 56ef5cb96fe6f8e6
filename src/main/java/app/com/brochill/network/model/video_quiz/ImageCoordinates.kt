/*
 * Carries an image's placement as fractional values (height, left, top, width), pixel values and a
 * type string, and makes it Parcelable by writing each field in a fixed order that the Parcel
 * constructor reads back in the same order.
 */
package app.com.brochill.network.model.video_quiz

import android.os.Parcel
import android.os.Parcelable

data class ImageCoordinates(
    val height: Double,
    val height_in_px: Int,
    val left: Double,
    val left_in_px: Int,
    val top: Double,
    val top_in_px: Int,
    val type: String,
    val width: Double,
    val width_in_px: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the Parcel constructor field for field, because a Parcel holds no
     * field names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeDouble(height)
            writeInt(height_in_px)
            writeDouble(left)
            writeInt(left_in_px)
            writeDouble(top)
            writeInt(top_in_px)
            writeString(type)
            writeDouble(width)
            writeInt(width_in_px)
        }
    }

    /**
     * The `!!` on type makes reading fail if a null string was stored in that slot.
     */
    constructor(parcel: Parcel) : this(
        height = parcel.readDouble(),
        height_in_px = parcel.readInt(),
        left = parcel.readDouble(),
        left_in_px = parcel.readInt(),
        top = parcel.readDouble(),
        top_in_px = parcel.readInt(),
        type = parcel.readString()!!,
        width = parcel.readDouble(),
        width_in_px = parcel.readInt()
    )

    /**
     * ImageUrl calls this creator directly to read coordinates that are embedded inline in its own
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<ImageCoordinates> {
        override fun createFromParcel(parcel: Parcel): ImageCoordinates {
            return ImageCoordinates(parcel)
        }

        override fun newArray(size: Int): Array<ImageCoordinates?> {
            return arrayOfNulls(size)
        }
    }
}
