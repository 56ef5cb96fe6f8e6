/*
 * Immutable record pairing a type string with an id string.
 */
package app.com.brochill.webView.ApiData

data class Likes(
    val type: String,
    val id: String
)
