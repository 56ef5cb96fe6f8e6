/*
 * Callback that hands a list of ImagesCategoryModel items to the implementer on close.
 */
package app.com.brochill.helpers

import com.image.stories.images.models.ImagesCategoryModel

interface onCloseFragmentListener {
    fun onClose(blurMediaList: List<ImagesCategoryModel>)
}
