/*
 * Holds serializable text settings such as character limit, color, font, size and alignment, plus
 * timestamp strings.
 */
package app.com.brochill.ui.fragments.dailyQuotes.dataClass

import java.io.Serializable

data class TextProperty(
    val char_limit: Int,
    val color: String,
    val created_at: String,
    val deleted_at: Any,
    val font_id: String,
    val font_url: String?=null,
    val sample_text: String,
    val font_size: Int,
    val text_alignment: String,
    val type: String,
    val updated_at: String
):Serializable
