package app.com.brochill.ui.fragments.createvideo.rem_config

/**
 * Whether the remove-watermark button shows, and its text.
 */
data class WaterMarkButtonState(val enable: Boolean = false, val text: String = "Remove watermark")
