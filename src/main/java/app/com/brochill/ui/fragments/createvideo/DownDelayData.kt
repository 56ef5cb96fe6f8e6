package app.com.brochill.ui.fragments.createvideo

/**
 * Remote setting "download_popup_display_time": how long the download popup shows, in ms.
 */
data class DownDelayData(val display_time: Long = 0)
