/*
 * Pairs one ImageData with the status and message that come with it.
 */
package app.com.brochill.ai_features.model.bg_remove

data class SingleImageDetails(
    val `data`: ImageData,
    val status: String,
    val message: String,
)
