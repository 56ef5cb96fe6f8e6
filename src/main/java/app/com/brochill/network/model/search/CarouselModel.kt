/*
 * One carousel entry read from JSON by Gson. Fields start as null or zero, so any key absent from
 * the JSON keeps that default.
 */
package app.com.brochill.network.model.search

import androidx.annotation.Keep
import app.com.brochill.network.model.StudioInfo
import com.google.gson.annotations.SerializedName

@Keep
class CarouselModel {

     @SerializedName("is_active")
     var is_active: Int = 0

    @SerializedName("name")
     var name: String? = null

    @SerializedName("url_type")
     var url_type: String? = null

    /**
     * The JSON key title is read into title_typee, so callers must use this name.
     */
    @SerializedName("title")
    var title_typee: String? = null


    @SerializedName("image_url")
     var image_url: String? = null

    @SerializedName("callback_url")
     var callback_url: String? = null


    @SerializedName("type")
     var type: String? = null


    @SerializedName("studio_info")
    var studioInfo: StudioInfo? = null
}
