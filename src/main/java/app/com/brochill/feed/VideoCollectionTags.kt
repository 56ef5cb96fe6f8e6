/*
 * Tag on a video collection, read by Gson from snake_case keys; the converter stores lists of it
 * as JSON.
 */
package app.com.brochill.feed

import com.google.gson.annotations.SerializedName

data class VideoCollectionTags(
    @SerializedName("quiz_id")
    val quizId: String?,
    @SerializedName("tag_id")
    val tagId: String?,
    @SerializedName("tag_name")
    val tagName: String?
)
