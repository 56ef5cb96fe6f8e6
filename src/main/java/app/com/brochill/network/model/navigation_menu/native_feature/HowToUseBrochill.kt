/*
 * Holds an enable flag, icon link, titles and a video link whose kind is a free-form string.
 */
package app.com.brochill.network.model.navigation_menu.native_feature

data class HowToUseBrochill(
    val enable: Boolean,
    val icon_link: String,
    val title: String,
    val title_en: String,
    val video_link: String,
    val video_type: String
)
