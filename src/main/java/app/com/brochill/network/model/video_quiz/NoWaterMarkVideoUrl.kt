/*
 * Holds a video id and URL that Gson fills from the no_wmark_video_id and no_wmark_video_url JSON
 * keys, and that can also be passed through a Parcel.
 */
package app.com.brochill.network.model.video_quiz

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class NoWaterMarkVideoUrl() :Parcelable{
    @SerializedName("no_wmark_video_id")
    var vidId:String?=null
    @SerializedName("no_wmark_video_url")
    var vidUrl:String?=null
    /**
     * Both strings may be null, and the reads here must follow the order writeToParcel uses, id
     * first and then URL.
     */
    constructor(parcel: Parcel) : this() {
        vidId = parcel.readString()
        vidUrl = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vidId)
        parcel.writeString(vidUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NoWaterMarkVideoUrl> {
        override fun createFromParcel(parcel: Parcel): NoWaterMarkVideoUrl {
            return NoWaterMarkVideoUrl(parcel)
        }

        override fun newArray(size: Int): Array<NoWaterMarkVideoUrl?> {
            return arrayOfNulls(size)
        }
    }

}
