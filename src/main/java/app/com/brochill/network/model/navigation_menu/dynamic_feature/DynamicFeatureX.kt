/*
 * Describes one entry by icon, link, titles, type and destination; only selected is mutable, and
 * it defaults to true.
 */
package app.com.brochill.network.model.navigation_menu.dynamic_feature

data class DynamicFeatureX(
    val icon: String,
    val link: String,
    val title: String,
    val title_en: String,
    val type: String,
    val destination: String,
    var   selected: Boolean = true,
)
