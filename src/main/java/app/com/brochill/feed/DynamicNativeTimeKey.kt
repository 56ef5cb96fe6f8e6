/*
 * Row shape filled by getTimeKey: a layout name paired with its updated_at value.
 */
package app.com.brochill.feed

data class DynamicNativeTimeKey (
    val native_layout_name  : String,
    val updated_at : Long
)
