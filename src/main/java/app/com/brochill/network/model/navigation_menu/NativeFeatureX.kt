/*
 * Groups the configuration of the navigation menu's native features into one immutable value, with
 * each property holding its own feature object; settings, english_mode and dailyQuotes_toggle all
 * share the SettingsModule shape.
 */
package app.com.brochill.network.model.navigation_menu

import app.com.brochill.network.model.navigation_menu.native_feature.ClearCache
import app.com.brochill.network.model.navigation_menu.native_feature.FollowUs
import app.com.brochill.network.model.navigation_menu.native_feature.HowToUseBrochill
import app.com.brochill.network.model.navigation_menu.native_feature.LanguageSelection
import app.com.brochill.network.model.navigation_menu.native_feature.RateUs
import app.com.brochill.network.model.navigation_menu.native_feature.ReferralModule

/**
 * notification_toggle reuses the LanguageSelection type, so it carries whatever fields that class
 * defines.
 */
data class NativeFeatureX(
    val clear_cache: ClearCache,
    val follow_us: FollowUs,
    val how_to_use_brochill: HowToUseBrochill,
    val language_selection: LanguageSelection,
    val rate_us: RateUs,
    val referral_info_config: ReferralModule,
    val notification_toggle: LanguageSelection,
    val settings: SettingsModule,
    val english_mode: SettingsModule,
    val dailyQuotes_toggle:SettingsModule
)
