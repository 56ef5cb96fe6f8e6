/*
 * Author of a comment, read by Gson into ImagesCommentModel.posted_by; each field takes the
 * same-named JSON key or stays null.
 */
package app.com.brochill.ui.fragments.images.models

import com.google.gson.annotations.SerializedName

class PostedBy {
    @SerializedName("id")
    var id:String?=null
    @SerializedName("type")
    var type:String?=null
    @SerializedName("name")
    var name:String?=null
    @SerializedName("profile_pic")
    var profile_pic:String?=null
}
