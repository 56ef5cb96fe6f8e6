/*
 * Holds one exit prompt's title, description, three button labels, icon URL and animation URL.
 */
package app.com.brochill.network.model.common

data class ExitData(
    val bt_cancel: String,
    val bt_rate: String,
    val bt_yes: String,
    val description: String,
    val icon_url: String,
    val title: String,
    val animation_url:String
)
