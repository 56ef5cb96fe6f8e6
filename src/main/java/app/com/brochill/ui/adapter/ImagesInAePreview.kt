package app.com.brochill.ui.adapter

/**
 * One image slot of the template preview: the layer key it fills in the composition and the picked
 * file's path, null while the slot is empty.
 */
class ImagesInAePreview {
    var key: String? = null
    var uri: String? = null
}
