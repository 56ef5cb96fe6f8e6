/*
 * Holds a clear-cache option's enable flag, icon link, titles, description and a JSON URL.
 */
package app.com.brochill.network.model.navigation_menu.native_feature

data class ClearCache(
    val enable: Boolean,
    val icon_link: String,
    val title: String,
    val title_en: String,
    val description:String,
    val json_url:String
)
