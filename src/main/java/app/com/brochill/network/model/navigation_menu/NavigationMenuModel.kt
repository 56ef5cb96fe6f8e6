/*
 * Describes the whole navigation menu: an enabled flag, a menu icon string, and separate lists of
 * dynamic and native feature entries.
 */
package app.com.brochill.network.model.navigation_menu

import app.com.brochill.network.model.navigation_menu.dynamic_feature.DynamicFeature
import app.com.brochill.network.model.navigation_menu.native_feature.NativeFeature

data class NavigationMenuModel(
    val dynamic_features: List<DynamicFeature>,
    val enabled: Boolean,
    val menu_icon: String,
    val native_features: List<NativeFeature>
)
