/*
 * Immutable record carrying both a reason id and a reason, plus a type and an id.
 */
package app.com.brochill.webView.ApiData

data class ReportPolls(
    val reason_id: String,
    val reason: String,
    val type: String,
    val id: String
)
