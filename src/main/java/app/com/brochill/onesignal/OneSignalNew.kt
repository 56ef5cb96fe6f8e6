/*
 * Holds eight required, non-null strings with value-based equality and copy.
 */
package app.com.brochill.onesignal

data class OneSignalNew(
    val alert: String,
    val bicon: String,
    val chnl: String,
    val custom: String,
    val pri: String,
    val sound: String,
    val title: String,
    val vis: String
)
