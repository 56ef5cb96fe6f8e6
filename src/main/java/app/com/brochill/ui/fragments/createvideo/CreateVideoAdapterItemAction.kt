/*
 * Enum naming three item actions: crop, remove and add an image.
 */
package app.com.brochill.ui.fragments.createvideo

enum class CreateVideoAdapterItemAction{
    CROP_IMAGE,
    REMOVE_IMAGE,
    ADD_IMAGE
}
