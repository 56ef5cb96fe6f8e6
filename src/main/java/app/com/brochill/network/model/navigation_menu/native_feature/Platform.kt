/*
 * Bundles a platform's name, icon, link, package name and page id as required strings.
 */
package app.com.brochill.network.model.navigation_menu.native_feature

data class Platform(
    val icon: String,
    val link: String,
    val name: String,
    val package_name: String,
    val page_id: String
)
