package app.com.brochill.ui.fragments.createvideo.rem_config

import app.com.brochill.network.model.WatermarkRcItem

/**
 * Remote config "remove_watermark": one entry per language.
 */
data class WaterMarkRemConfig(val remove_watermark: List<WatermarkRcItem>? = null)
