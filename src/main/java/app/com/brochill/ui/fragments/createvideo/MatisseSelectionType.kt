package app.com.brochill.ui.fragments.createvideo

/**
 * imageCount null lets the picker take up to the template's user image count.
 */
enum class MatisseSelectionType(val imageCount: Int?, val showPreview: Boolean, val showCropScreen: Boolean) {
    SINGLE(1, false, true),
    MULTIPLE(null, true, false)
}
