/*
 * Callback that reports a named action on an ImagesModel at a list position.
 */
package app.com.brochill.helpers

import com.image.stories.images.models.ImagesModel

interface ImagesListener {
     fun userWantsTo(action : String,item: ImagesModel, pos: Int)
}
