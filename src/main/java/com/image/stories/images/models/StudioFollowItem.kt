/*
 * Carries a follower count that Gson reads from JSON as a string.
 */
package com.image.stories.images.models

import com.google.gson.annotations.SerializedName

class StudioFollowItem {
    @SerializedName("total_followers")
    var totalFollowers: String? = null
}
