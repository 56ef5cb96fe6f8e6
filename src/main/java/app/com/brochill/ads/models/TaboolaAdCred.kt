package app.com.brochill.ads.models

/**
 * credentials to load the data
 */
data class TaboolaAdCred(
        val tb_publisher: String? = null,
        val tb_mode: String? = null,
        val tb_placement: String? = null,
        val tb_url: String? = null,
        val tb_page_type: String? = null,
        val tb_target_type: String? = null,
        val tb_feed_count: Int? = null,
        val tb_placement_type: Int? = null
)
