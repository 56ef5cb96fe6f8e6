/*
 * Holds referral settings: endpoint, texts with English variants, links, a video list and a
 * default referrer.
 */
package app.com.brochill.network.model.referral

import java.util.ArrayList

data class ReferralDefaultData(
    val api_end_point: String,
    val description: String,
    @JvmField val enable: Boolean,
    val image_url: String,
    val title: String,
    val title_en: String,
    val contact_details_url: String,
    val description_en: String,
    val referral_rules_link: String,
    val youtube_videos_link: ArrayList<String>,
    val icon_link: String,
    val default_referrer_id: String,
    val carousel_list_title: String,
    val enableReopens: Boolean?
)
