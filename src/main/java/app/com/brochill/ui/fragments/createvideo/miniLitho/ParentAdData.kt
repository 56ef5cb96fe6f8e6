/*
 * Carries optional parent and ad settings as a data class that kotlinx.serialization can encode
 * and decode.
 */
package app.com.brochill.ui.fragments.createvideo.miniLitho

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding still succeeds when a key is missing and leaves that
 * field null.
 */
@Serializable
data class ParentAdData(
    val parentHeight: Int? = null,
    val parentBg: String? = null,
    val parentWeight: Float? = null,
    val parentLGravity: Int? = null,
    val parentVertical: Boolean? = null,
    val adHeight: Int? = null,
    val adBg: String? = null,
    val adLGravity: Int? = null
)
