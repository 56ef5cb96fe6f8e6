/*
 * Holds one image comment as parsed by Gson, with each field bound to the JSON key named in its
 * SerializedName annotation. A key absent from the JSON keeps the declared default, such as false,
 * 0 or null, while an explicit JSON null sets the field to null.
 */
package app.com.brochill.ui.fragments.images.models

import com.google.gson.annotations.SerializedName

class ImagesCommentModel {
    @SerializedName("is_comment_disabled")
    var is_comment_disabled:Boolean?=false
    @SerializedName("comment_disabled_description")
    var comment_disabled_description:String?=null
    @SerializedName("disabled_description")
    var disabled_description:String?=null
    @SerializedName("total_likes")
    var total_likes:Int?=0
    @SerializedName("image_comment_id")
    var image_comment_id:String?=null

    @SerializedName("posted_by")
     var posted_by:PostedBy?=null

    @SerializedName("comment_text")
     var comment_text:String?=null

    @SerializedName("total_replies")
     var total_replies:Int?=0

    @SerializedName("profile_pic")
     var profile_pic:String?=null

    @SerializedName("user_type")
    var user_type:String?=null

    @SerializedName("updated_at")
     var updated_at:String?=null

    @SerializedName("user_name")
     var user_name:String?=null

    @SerializedName("user_id")
    var user_id:String?=null
}
