/*
 * Default button labels for adding, replacing or clearing photos. The plural forms take the photo
 * count through %d.
 */
package app.com.brochill.ui.fragments.createvideo

data class ChangeImageTextModel(
    var addImage: String = "Upload photo",
    var addImages: String = "Upload %d photos",

    var replaceImage: String = "Replace photo",
    var replaceimages: String = "Replace %d photos",

    var removeImage: String = "Clear photo",
    var removeImages: String = "Clear %d photo"
)
