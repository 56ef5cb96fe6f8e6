/*
 * Groups a Data payload with non-null message and status strings.
 */
package com.image.stories.images.models

data class DraftSaveResponse(
    val data: Data,
    val message: String,
    val status: String
)
