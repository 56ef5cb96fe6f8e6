/*
 * Immutable record of a reason id, a type and an id.
 */
package app.com.brochill.webView.ApiData

data class ReportCommentWeb(
    val reason_id: String,
    val type: String,
    val id: String
)
