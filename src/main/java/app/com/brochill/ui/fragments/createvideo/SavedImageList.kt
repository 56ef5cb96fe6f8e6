/*
 * Wraps a list of CreateVideoImageHolder items as a single value.
 */
package app.com.brochill.ui.fragments.createvideo

data class SavedImageList(
    val list: List<CreateVideoImageHolder>,
)
