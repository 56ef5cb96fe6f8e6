/*
 * Callback that reports one action string for an ImagesModel item at the given list position.
 */
package com.image.stories.images.helpers

import com.image.stories.images.models.ImagesModel

interface ImagesListener {
    fun userWantsTo(action:String, item: ImagesModel, pos:Int)
}
