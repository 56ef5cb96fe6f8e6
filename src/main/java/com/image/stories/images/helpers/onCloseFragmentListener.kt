/*
 * Callback that hands back a list of image category models on close.
 */
package com.image.stories.images.helpers

import com.image.stories.images.models.ImagesCategoryModel

interface onCloseFragmentListener {
    fun onClose(value:MutableList<ImagesCategoryModel>)
}
