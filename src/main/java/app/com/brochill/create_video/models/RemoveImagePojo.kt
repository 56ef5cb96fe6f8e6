/*
 * Per-language remove-image options read by Gson; keys missing from the JSON leave fields null.
 */
package app.com.brochill.create_video.models

import com.google.gson.annotations.SerializedName

class RemoveImagePojo {
    @SerializedName("lang")
    var lang:String?=null;
    @SerializedName("removeImage")
    var removeImage: String? = null;
    @SerializedName("removeImages")
    var removeImages: String? = null;
}
