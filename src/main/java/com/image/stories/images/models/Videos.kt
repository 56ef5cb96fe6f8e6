/*
 * Wraps a list of DataX items under the data property.
 */
package com.image.stories.images.models

data class Videos(
    val data: List<com.image.stories.images.models.DataX>
)
