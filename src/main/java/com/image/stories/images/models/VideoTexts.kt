/*
 * Pairs a name and a creation date with a mutable integer key.
 */
package com.image.stories.images.models

import java.util.Date

class VideoTexts(
    val name: String, val created: Date,var key: Int
)
