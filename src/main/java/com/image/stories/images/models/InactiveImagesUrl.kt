/*
 * Value-compared pair linking a language string to an image URL.
 */
package com.image.stories.images.models

data class InactiveImagesUrl(
    val lang: String,
    val url: String
)
