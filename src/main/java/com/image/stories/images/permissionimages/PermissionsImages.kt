/*
 * Media kinds whose value indexes PermissionHandleImages.permissions.
 */
package com.image.stories.images.permissionimages

enum class PermissionsImages(val value: Int) {
    MEDIA(0),
    AUDIO(1),
    VIDEO(2)
}
