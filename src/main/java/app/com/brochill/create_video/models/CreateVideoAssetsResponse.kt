/*
 * Groups the add/replace and remove image options, read by Gson from the JSON keys addImages and
 * removeImage.
 */
package app.com.brochill.create_video.models

import com.google.gson.annotations.SerializedName

class CreateVideoAssetsResponse {
    @SerializedName("addImages")
    var addOrReplaceImageOption:AddOrReplaceImagesRepsonse?=null
    @SerializedName("removeImage")
    var removeImageOption:RemoveImageResponse?=null
}
