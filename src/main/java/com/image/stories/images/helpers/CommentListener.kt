/*
 * Callback interface with a single no-argument onClose notification.
 */
package com.image.stories.images.helpers

interface CommentListener {
    fun onClose()
}
