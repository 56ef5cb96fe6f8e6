/*
 * Gson model holding three nullable flags for full screen, media controller and mute/unmute; each
 * is null when its key is missing.
 */
package app.com.brochill.network.model.videoplayer

import com.google.gson.annotations.SerializedName

data class VideoViewProperties(
    @SerializedName("full_screen")
    val fullScreen: Boolean? = null,
    @SerializedName("media_controller")
    val mediaController: Boolean? = null,
    @SerializedName("mute_unmute")
    val muteUnmute: Boolean? = null
)
