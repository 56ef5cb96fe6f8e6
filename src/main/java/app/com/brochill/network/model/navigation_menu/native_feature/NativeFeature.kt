/*
 * Pairs a language string with one NativeFeatureX value from the parent navigation_menu package.
 */
package app.com.brochill.network.model.navigation_menu.native_feature

import app.com.brochill.network.model.navigation_menu.NativeFeatureX

data class NativeFeature(
    val lang: String,
    val native_feature: NativeFeatureX
)
