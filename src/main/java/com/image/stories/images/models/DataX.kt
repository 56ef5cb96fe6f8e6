/*
 * Holds a thumbnail URL, lists of disabled and inactive video URLs, and a type.
 */
package com.image.stories.images.models

data class DataX(
    val default_thumbnail_url: String,
    val disabled_videos_url: List<DisabledVideosUrl>,
    val inactive_videos_url: List<InactiveVideosUrl>,
    val type: String
)
