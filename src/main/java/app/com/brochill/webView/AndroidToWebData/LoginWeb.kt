/*
 * Immutable pair of a screen name and a redirect URL string.
 */
package app.com.brochill.webView.AndroidToWebData

data class LoginWeb(
    val activity_screen: String,
    val redirect_url: String
)
