/*
 * Immutable id and type, with an optional share string that defaults to null.
 */
package app.com.brochill.webView.AndroidToWebData

data class MoreWeb(
    val id: String,
    val type: String,
    val share: String?=null
)
