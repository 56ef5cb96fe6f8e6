/*
 * Pairs a default thumbnail URL with disabled and inactive image URL lists.
 */
package com.image.stories.images.models

data class ImageDataQuizz(
  val default_thumbnail_url: String,
  val disabled_images_url: List<DisabledImagesUrl>,
  val inactive_images_url: List<InactiveImagesUrl>,
  val type: String,
)
