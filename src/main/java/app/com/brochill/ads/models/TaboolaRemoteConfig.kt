package app.com.brochill.ads.models

/**
 * TaboolaRemoteConfig stores taboola config data
 *
 */
data class TaboolaRemoteConfig(
        val enabled: Boolean?,
        val show_ads_at: List<Int>?,
        val default_ads_offset: Int?
)
