/*
 * Bundles an image path, its height and width, and lens data; blankImage defaults to false when
 * omitted.
 */
package app.com.brochill.snap

import app.com.brochill.network.model.video_quiz.CreateVideoLens

data class UpdateImageModel(
    val key: String,
    val lensData: CreateVideoLens,
    val path: String,
    val height: Int,
    val width: Int,
    val blankImage: Boolean = false
)
