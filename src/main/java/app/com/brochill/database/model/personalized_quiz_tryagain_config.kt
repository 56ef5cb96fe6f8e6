/*
 * Immutable, serializable settings record made of one integer and four boolean flags.
 */
package app.com.brochill.database.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless input supplies all five fields.
 */
@Serializable
data class personalized_quiz_tryagain_config(
    val show_ad_after_every: Int,
    val try_again_variant_one: Boolean,
    val try_again_variant_two: Boolean,
    val show_image_remove_logo: Boolean,
    val redirect_profile_page: Boolean
)
