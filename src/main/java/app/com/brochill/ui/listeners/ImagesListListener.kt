/*
 * Callback base for an image list: reordering, deleting, picking and editing by position, plus a
 * mutable itemPosition.
 */
package app.com.brochill.ui.listeners

import app.com.brochill.ui.adapter.ImagesInAePreview

abstract class ImagesListListener {
    var itemPosition = 0

    abstract fun imagesRearranged(images: List<ImagesInAePreview>)
    abstract fun deleteImage(pos: Int, item: ImagesInAePreview)
    abstract fun pickImage(pos: Int)
    abstract fun editImage(pos: Int, item: ImagesInAePreview)
}
