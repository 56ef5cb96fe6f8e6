/*
 * Holds one menu entry: an enable flag, icon link and two title strings.
 */
package app.com.brochill.network.model.navigation_menu

data class SettingsModule(
    val enable: Boolean,
    val icon_link: String,
    val title: String,
    val title_en : String
)
