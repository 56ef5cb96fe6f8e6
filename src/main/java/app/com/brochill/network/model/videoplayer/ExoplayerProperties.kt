/*
 * Gson model carrying one nullable play_pause flag, null when the key is absent.
 */
package app.com.brochill.network.model.videoplayer

import com.google.gson.annotations.SerializedName

data class ExoplayerProperties(
    @SerializedName("play_pause")
    val playPause: Boolean? = null
)
