/*
 * Holds a status string and a list of comment items that Gson fills from a JSON response with the
 * keys "status" and "data". Only status is carried across a Parcel.
 */
package app.com.brochill.ui.fragments.images.models

import android.os.Parcel
import android.os.Parcelable
import app.com.brochill.network.model.CommentItem
import com.google.gson.annotations.SerializedName

class ImagesCommentResponse() : Parcelable {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("data")
    var data: List<CommentItem>? = null

    /**
     * Reads only status, so data is null on an instance rebuilt from a Parcel.
     */
    constructor(parcel: Parcel) : this() {
        status = parcel.readString()
    }

    /**
     * Writes status alone, which must stay in the same order as the Parcel constructor reads it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImagesCommentResponse> {
        override fun createFromParcel(parcel: Parcel): ImagesCommentResponse {
            return ImagesCommentResponse(parcel)
        }

        override fun newArray(size: Int): Array<ImagesCommentResponse?> {
            return arrayOfNulls(size)
        }
    }

}
