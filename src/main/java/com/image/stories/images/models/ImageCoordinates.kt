/*
 * Holds a box's position and size as decimals and as pixel counts; each may be null.
 */
package com.image.stories.images.models

data class ImageCoordinates(
  var height: Double? = null,
  var height_in_px: Int? = null,
  var left: Double? = null,
  var left_in_px: Int? = null,
  var top: Double? = null,
  var top_in_px: Int? = null,
  var type: String? = null,
  var width: Double? = null,
  var width_in_px: Int? = null,
)
