/*
 * Carries a rate-us entry: an enable flag, an icon link and two titles.
 */
package app.com.brochill.network.model.navigation_menu.native_feature

data class RateUs(
    val enable: Boolean,
    val icon_link: String,
    val title: String,
    val title_en: String
)
