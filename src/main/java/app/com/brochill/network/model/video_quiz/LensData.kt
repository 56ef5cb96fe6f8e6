/*
 * Describes one lens entry with its app-version bounds, a fullscreen flag, a canvas gravity and
 * three timing values, and flattens it into an Android Parcel so it can be passed between
 * components. writeToParcel and the nested Creator must handle the fields in the same order and
 * with the same types, because a Parcel stores no field names.
 */
package app.com.brochill.network.model.video_quiz

import android.os.Parcel
import android.os.Parcelable

import app.com.brochill.snap.SnapCanvasGravity

data class LensData(val lense_id: String,
                    val group_id: String,
                    val min_app_version: Int,
                    val max_app_version: Int,
                    val isFullscreen:Int=0,
                    val gravity: SnapCanvasGravity = SnapCanvasGravity.TOP_START,
					val start_time:Long=10000,
                    val repeated_time:Long=3000,
					val failure_time:Long=20000): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lense_id)
        parcel.writeString(group_id)
        parcel.writeInt(min_app_version)
        parcel.writeInt(max_app_version)
        parcel.writeInt(isFullscreen)
        // The enum is stored by its name and rebuilt with valueOf, so renaming a SnapCanvasGravity
        // constant breaks reading parcels written under the old name.
        parcel.writeString(gravity.name)
        parcel.writeLong(start_time)
        parcel.writeLong(repeated_time)
        parcel.writeLong(failure_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LensData> {
        override fun createFromParcel(parcel: Parcel): LensData {
            return LensData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    SnapCanvasGravity.valueOf(parcel.readString()!!),
					parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong())
        }

        override fun newArray(size: Int): Array<LensData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for it when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LensData> = Creator()
    }
}
