/*
 * Wraps a list of ImageDataQuizz entries in one data property.
 */
package com.image.stories.images.models

data class Images(
  val data: List<ImageDataQuizz>,
)
