/*
 * Serializable prompt settings. The JSON key show_prompt maps to showPrompt, and places keeps its
 * own name.
 */
package app.com.brochill.notification

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PermissionPromptData(
    @SerialName("show_prompt")
    val showPrompt: Boolean,
    val places: List<String>
)
