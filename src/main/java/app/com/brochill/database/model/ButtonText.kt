/*
 * Serializable button setting: enabled flag, language and its texts.
 */
package app.com.brochill.database.model

import kotlinx.serialization.Serializable

@Serializable
data class ButtonText(
    val enable: Boolean,
    val lang: String,
    val text: List<Text>
)
