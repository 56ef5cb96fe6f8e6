/*
 * Mirrors one option record returned by the API as strings. Only deleted_at may be null.
 */
package app.com.brochill.ads.models

data class SuggestedAppAdApiModel(
    var id: String,
    var option_display_name: String,
    var option_name: String,
    var option_value: String,
    var created_at: String,
    var updated_at: String,
    var deleted_at: String?
)
