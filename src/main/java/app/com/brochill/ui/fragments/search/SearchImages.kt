/*
 * Holds one titled group of images with endpoints for the full list and for a single item. Every
 * field is nullable and defaults to null.
 */
package app.com.brochill.ui.fragments.search

import com.image.stories.images.models.ImagesModel

data class SearchImages(
  var title: String? = null,
  var viewallEndpoint:String? = null,
  var singleEndpoint:String? = null,
  var listofImages : List<ImagesModel?>? = null
)
