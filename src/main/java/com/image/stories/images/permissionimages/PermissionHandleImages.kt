/*
 * Chooses media or storage permission names by Android API level and reports whether the read
 * permission is granted. getMediaPermission maps a PermissionsImages value to an entry of the API
 * 33+ array, and storagePermissionAvailable checks readImagePermission through ContextCompat.
 */
package com.image.stories.images.permissionimages

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

object PermissionHandleImages {

    // Permissions list according to version .
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    val permissions =  arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO,
    )

    /**
     * Fixed once, when the object is first used: READ_MEDIA_IMAGES on API 33 and later,
     * READ_EXTERNAL_STORAGE below that.
     */
    private val readImagePermission =
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
    private val writeImagePermission =
        if(Build.VERSION.SDK_INT< Build.VERSION_CODES.TIRAMISU) Manifest.permission.WRITE_EXTERNAL_STORAGE else Manifest.permission.READ_MEDIA_IMAGES

    /**
     * The callback runs once and synchronously: on API 33+ with true and the entry at
     * permissionType.value, otherwise with false and null.
     */
    fun getMediaPermission(permissionType: PermissionsImages, permit: (showMedia: Boolean, String?) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // value doubles as the array index; for example, VIDEO has 2 and yields
            // READ_MEDIA_VIDEO.
            permit(true, permissions[permissionType.value])
        } else permit(false, null) }

    fun storagePermissionAvailable(context: Context): Boolean {
        return try {
            (ContextCompat.checkSelfPermission(
                context,
                readImagePermission
            ) == PackageManager.PERMISSION_GRANTED)
        }catch (e : Exception){
            // Any exception thrown during the check is reported as not granted.
            false
        }
    }




}
