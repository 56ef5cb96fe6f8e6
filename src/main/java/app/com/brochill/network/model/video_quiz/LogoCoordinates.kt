/*
 * Carries a logo's placement as both fractional values and pixel values for height, left, top and
 * width, plus a type string, and parcels them as nine fields in declaration order.
 */
package app.com.brochill.network.model.video_quiz

import android.os.Parcel
import android.os.Parcelable

data class LogoCoordinates(val height:Double,val height_in_px:Int,val left:Double,
                           val left_in_px:Int,val top:Double,val top_in_px:Int,
                           val type:String,val width:Double,val width_in_px:Int) :Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(height)
        parcel.writeInt(height_in_px)
        parcel.writeDouble(left)
        parcel.writeInt(left_in_px)
        parcel.writeDouble(top)
        parcel.writeInt(top_in_px)
        parcel.writeString(type)
        parcel.writeDouble(width)
        parcel.writeInt(width_in_px)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LogoCoordinates> {
        override fun createFromParcel(parcel: Parcel): LogoCoordinates {
            // Reads must mirror writeToParcel type for type, because doubles and ints alternate,
            // so a single swap would shift every later value.
            return LogoCoordinates(
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readInt())
        }

        /**
         * Supplies the typed, null-filled arrays the framework uses when a whole array of these
         * objects is unparcelled.
         */
        override fun newArray(size: Int): Array<LogoCoordinates?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LogoCoordinates> = Creator()
    }
}
