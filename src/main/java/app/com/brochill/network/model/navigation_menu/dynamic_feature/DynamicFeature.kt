/*
 * Holds a list of DynamicFeatureX entries together with one language string.
 */
package app.com.brochill.network.model.navigation_menu.dynamic_feature

data class DynamicFeature(
    val dynamic_feature: List<DynamicFeatureX>,
    val lang: String
)
