/*
 * Wraps one image record with required status and message strings.
 */
package com.image.stories.images.bg_remove

data class SingleImageDetailsNew(
    val data: NewImageData,
    val status: String,
    val message: String,
)
