/*
 * Holds referral settings: an enable flag, endpoint and link strings, a default referrer id and
 * the texts shown.
 */
package app.com.brochill.network.model.navigation_menu.native_feature

/**
 * Every field is required and non-null, with no defaults.
 */
data class ReferralModule(
    val api_end_point: String,
    val contact_details_url: String,
    val default_referrer_id: String,
    val description: String,
    val enable: Boolean,
    val icon_link: String,
    val image_url: String,
    val referral_rules_link: String,
    val title: String,
    val title_en: String
)
