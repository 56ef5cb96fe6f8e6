/*
 * Gson-mapped holder for one quiz video user annotation id, null when absent.
 */
package com.image.stories.images.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Data {
    @SerializedName("quiz_video_user_annotations_id")
    @Expose
    var quizVideoUserAnnotationsId: String? = null
}
