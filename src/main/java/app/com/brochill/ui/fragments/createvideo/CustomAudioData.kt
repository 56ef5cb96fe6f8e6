/*
 * Pairs an audio URL with its status; both may be null.
 */
package app.com.brochill.ui.fragments.createvideo

data class CustomAudioData(
    val url: String?,
    val status: CustomAudioStatus?
)
