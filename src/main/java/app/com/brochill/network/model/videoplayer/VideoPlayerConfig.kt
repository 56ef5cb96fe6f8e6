/*
 * Top-level Gson model: a nullable video_player flag plus a nullable list of per-screen ScreenInfo
 * entries.
 */
package app.com.brochill.network.model.videoplayer

import com.google.gson.annotations.SerializedName

data class VideoPlayerConfig(
    @SerializedName("screen_info")
    val screenInfo: List<ScreenInfo>? = null,
    @SerializedName("video_player")
    val videoPlayer: Boolean? = null
)
