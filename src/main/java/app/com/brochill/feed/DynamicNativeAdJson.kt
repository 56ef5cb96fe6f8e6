/*
 * Holds one native ad layout entry: update time, layout name and layout data string.
 */
package app.com.brochill.feed

data class DynamicNativeAdJson(
    val updated_at: Long,
    val native_layout_name: String,
    val native_layout_data: String
)
