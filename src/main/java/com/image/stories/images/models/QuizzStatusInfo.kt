/*
 * Groups one Images value and one Videos value, compared by value.
 */
package com.image.stories.images.models

data class QuizzStatusInfo(
    val images: Images,
    val videos: Videos
)
