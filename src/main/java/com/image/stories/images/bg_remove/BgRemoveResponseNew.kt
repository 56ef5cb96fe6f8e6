/*
 * Wraps a list of strings with a type and status that default to null.
 */
package com.image.stories.images.bg_remove

data class BgRemoveResponseNew(
    val data: List<String>,
    val type: String? = null,
    val status: String? = null
)
