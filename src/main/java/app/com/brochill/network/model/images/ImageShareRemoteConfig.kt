/*
 * Gson fills listOfLangs from the JSON key image_share_txt; it stays null when that key is absent.
 */
package app.com.brochill.network.model.images

import com.google.gson.annotations.SerializedName

class ImageShareRemoteConfig {

    @SerializedName("image_share_txt")
    var listOfLangs : List<ImageShareModel> ?= null

}
