/*
 * Immutable record of a screen, API, id, type and an untyped redirect value.
 */
package app.com.brochill.webView.AndroidToWebData

data class CommentsWeb(
    val activity_screen: String,
    val api: String,
    val id: String,
    val redirect_url: Any,
    val type: String
)
