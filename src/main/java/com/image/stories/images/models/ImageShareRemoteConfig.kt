/*
 * Gson fills listOfLangs from image_share_txt; it stays null if that key is absent.
 */
package com.image.stories.images.models

import com.google.gson.annotations.SerializedName

class ImageShareRemoteConfig {
  @SerializedName("image_share_txt")
  var listOfLangs: List<ImageShareModel>? = null
}
