/*
 * Value-compared pair linking a language string to a video URL.
 */
package com.image.stories.images.models

data class InactiveVideosUrl(
    val lang: String,
    val url: String
)
