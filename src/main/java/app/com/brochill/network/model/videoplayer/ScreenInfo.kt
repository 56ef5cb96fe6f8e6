/*
 * Gson model for one screen entry, pairing a player_type string and screen_name with nullable
 * ExoPlayer and video view property groups.
 */
package app.com.brochill.network.model.videoplayer

import com.google.gson.annotations.SerializedName

data class ScreenInfo(
    @SerializedName("exoplayer_properties")
    val exoplayerProperties: ExoplayerProperties? = null,
    @SerializedName("player_type")
    val playerType: String? = null,
    @SerializedName("screen_name")
    val screenName: String? = null,
    @SerializedName("video_view_properties")
    val videoViewProperties: VideoViewProperties? = null
)
