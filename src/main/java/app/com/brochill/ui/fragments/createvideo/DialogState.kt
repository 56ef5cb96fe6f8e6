package app.com.brochill.ui.fragments.createvideo

import app.com.brochill.customlottie.loader.LoaderType

/**
 * Which loader the progress dialog shows, and whether it is shown.
 */
data class DialogState(val loaderType: LoaderType?, val isVisible: Boolean)
