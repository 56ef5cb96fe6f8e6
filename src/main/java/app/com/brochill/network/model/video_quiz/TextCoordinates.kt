/*
 * Parcelable box of a text overlay, with four sizes in percent held as Double and four in pixels
 * held as Int. writeToParcel writes height, left, top and width, each percent value before its
 * pixel value. Creator reads them back in that same order straight into the constructor.
 */
package app.com.brochill.network.model.video_quiz

import android.os.Parcel
import android.os.Parcelable

/**
 * Box of the text overlay on a template image, in percent of the image and in pixels, written
 * and read in the same order as LogoCoordinates.
 */
data class TextCoordinates(val height:Double,val height_in_px:Int,val left:Double,
                           val left_in_px:Int,val top:Double,val top_in_px:Int,
                           val width:Double,val width_in_px:Int) :Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(height)
        parcel.writeInt(height_in_px)
        parcel.writeDouble(left)
        parcel.writeInt(left_in_px)
        parcel.writeDouble(top)
        parcel.writeInt(top_in_px)
        parcel.writeDouble(width)
        parcel.writeInt(width_in_px)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel passes its reads by position, so their order and types must match
     * writeToParcel exactly. Swapping one pair would misread that value and every field after it.
     */
    class Creator : Parcelable.Creator<TextCoordinates> {
        override fun createFromParcel(parcel: Parcel): TextCoordinates {
            return TextCoordinates(
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<TextCoordinates?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextCoordinates> = Creator()
    }
}
