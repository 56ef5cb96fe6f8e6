/*
 * Serializable wrapper holding a list of ButtonText entries as button_text.
 */
package app.com.brochill.database.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateVideoButtonText(
    val button_text: List<ButtonText>
)
