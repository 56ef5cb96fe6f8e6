/*
 * Pairs a language value with a URL string, both non-null.
 */
package com.image.stories.images.models

data class DisabledVideosUrl(
    val lang: String,
    val url: String
)
