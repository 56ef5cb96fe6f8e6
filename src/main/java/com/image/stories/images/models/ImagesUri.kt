/*
 * Pairs a path string with its creation Date, both fixed at construction.
 */
package com.image.stories.images.models

import java.util.Date

class ImagesUri(
    val path: String,
    val createAt: Date
)
