/*
 * Describes one ad placement as plain strings: provider, format, unit id, status and layout, plus
 * fallback network, unit id, type and layout fields. The helper predicates read the status,
 * provider and fallback network fields.
 */
package app.com.brochill.ads.models

data class AdPlacementModel(
    var ad_unit_placement: String,
    var ad_provider: String,
    var type: String,
    var native_ad_layout: String,
    var ad_unit_id: String,
    var ad_unit_status: String,
    var custom_arguments: String,
    var fallback_unit_id: String,
    var fallback_network: String,
    var fallback_type: String,
    var fallback_native_ad_layout: String,
    var native_ad_fallback_layout: String
)
