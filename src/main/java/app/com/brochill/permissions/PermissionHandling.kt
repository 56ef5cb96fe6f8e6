/*
 * Chooses media permission names by Android version and checks whether the image-read permission
 * is granted. getMediaPermission reports a name only on Android 13 and above, and otherwise
 * reports false with null. storagePermissionAvailable checks readImagePermission through
 * ContextCompat.
 */
package app.com.brochill.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

object PermissionHandling {
    /**
     * The order must match Permissions values, since MEDIA 0, AUDIO 1 and VIDEO 2 index this
     * array.
     */
    val permissions = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO
    )

    // READ_MEDIA_IMAGES on Android 13 and above, the legacy storage permissions below that
    private val readImagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Manifest.permission.READ_MEDIA_IMAGES
    } else Manifest.permission.READ_EXTERNAL_STORAGE


    /**
     * WRITE_EXTERNAL_STORAGE below Android 13, READ_MEDIA_IMAGES from Android 13 on.
     */
    private val writeImagePermission =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        } else Manifest.permission.READ_MEDIA_IMAGES

    fun getMediaPermission(permit1 : Permissions, permit : (status :Boolean, permission : String?) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // For example, AUDIO has value 1, so the callback gets true and READ_MEDIA_AUDIO.
            permit(true, permissions[permit1.value])
        } else {
            permit(false, null)
        }
    }

    /**
     * Any exception thrown by the check leaves the result false.
     */
    fun storagePermissionAvailable(context:Context): Boolean {
        var isAvailable = false
        try {
            isAvailable =
                ContextCompat.checkSelfPermission(
                    context,
                    readImagePermission
                ) == PackageManager.PERMISSION_GRANTED
        } catch (e: Exception) {}
        return isAvailable
    }
}
