package app.com.brochill.ui.fragments.createvideo

/**
 * position is the adapter slot a single pick replaces; null for a pick of all images.
 */
data class MatisseData(val type: MatisseSelectionType, val position: Int? = null)
