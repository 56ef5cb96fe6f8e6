/*
 * One per-language entry of add and replace image options, read by Gson from the JSON keys named
 * in each SerializedName; missing keys stay null.
 */
package app.com.brochill.create_video.models

import com.google.gson.annotations.SerializedName

class AddOrReplaceImages {
    @SerializedName("lang")
    var lang:String?=null;
    @SerializedName("addImage")
    var addImage: String? = null;
    @SerializedName("addImages")
    var addImages: String? = null;
    @SerializedName("replaceImage")
    var replaceImage: String? = null;
    @SerializedName("replaceImages")
    var replaceImages: String? = null;
}
