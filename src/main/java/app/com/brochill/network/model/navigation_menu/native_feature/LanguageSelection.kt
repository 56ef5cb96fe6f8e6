/*
 * Holds only an enable flag, an icon link and two title strings.
 */
package app.com.brochill.network.model.navigation_menu.native_feature

data class LanguageSelection(
    val enable: Boolean,
    val icon_link: String,
    val title: String,
    val title_en: String
)
