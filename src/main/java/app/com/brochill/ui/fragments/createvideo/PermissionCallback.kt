/*
 * Handles a storage permission request. When a rationale applies, it relaunches the fragment's
 * launcher for that one permission; otherwise it asks EasyPermissions for read and write storage
 * and shows a message with the request.
 */
package app.com.brochill.ui.fragments.createvideo

import android.Manifest
import app.com.brochill.helpers.AppPreferences
import pub.devrel.easypermissions.EasyPermissions

class PermissionCallback(private val fragment: CreateVideoNewFragment): (Boolean, String) -> Unit {

    override fun invoke(rationale: Boolean, permission: String) {
        if (rationale) {
            // Only the single permission passed in is requested again.
            fragment.requestPermission.launch(permission)
        } else {
            val perms = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            val appPrefs = AppPreferences.getInstance()
            // The message comes from app preferences; a null or empty value falls back to the
            // built-in text below.
            var msg = appPrefs.getString("storage_perm_message")
            if (msg.equals("", ignoreCase = true) || msg == null) {
                msg =
                    "Permission to write file (storage) is required. We can not create or download video if you do not allow permission. Please go to settings and allow Storage permission."
            }
            EasyPermissions.requestPermissions(
                fragment.requireActivity(),
                msg,
                1222,
                *perms
            )
        }
    }
}
