/*
 * Carries a list of strings; type and status default to null when omitted.
 */
package app.com.brochill.ai_features.model.bg_remove

data class BgRemoveResponse(
    val data: List<String>,
    val type: String? = null,
    val status: String? = null
)
