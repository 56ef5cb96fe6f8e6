/*
 * Immutable record of a reason string, a type and an id.
 */
package app.com.brochill.webView.ApiData

data class ReportCommentWebOthers(
    val reason: String,
    val type: String,
    val id: String
)
