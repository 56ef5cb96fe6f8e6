/*
 * Groups a list of Platform entries under one enable flag, icon link and title pair.
 */
package app.com.brochill.network.model.navigation_menu.native_feature

data class FollowUs(
    val enable: Boolean,
    val icon_link: String,
    val platforms: List<Platform>,
    val title: String,
    val title_en: String
)
