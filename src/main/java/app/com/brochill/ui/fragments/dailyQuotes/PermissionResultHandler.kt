/*
 * Receives a flag and a permission name. When the flag is true, the permission goes to the
 * fragment's requestPermission launcher. Otherwise read and write storage are requested through
 * EasyPermissions, with a rationale message.
 */
package app.com.brochill.ui.fragments.dailyQuotes

import android.Manifest

import app.com.brochill.helpers.AppPreferences

import pub.devrel.easypermissions.EasyPermissions

internal class PermissionResultHandler(private val dailyQuotes: DailyQuotes) :
    Function2<Boolean, String, Unit> {

    override fun invoke(checkPermission: Boolean, permission: String) {
        if (checkPermission) {
            // The permission argument is used only on this branch; the else branch ignores it.
            dailyQuotes.requestPermission.launch(permission)
        } else {
            val perms = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )

            // A null or empty stored message falls back to the built-in rationale text below.
            val storedMessage = AppPreferences.getInstance().getString("storage_perm_message")
            val message =
                if (storedMessage.equals("", true) || storedMessage == null) "Permission to write file (storage) is required. We can not create or download video if you do not allow permission. Please go to settings and allow Storage permission." else storedMessage
            EasyPermissions.requestPermissions(
                dailyQuotes.requireActivity(),
                message,
                122,
                *perms
            )
        }
    }
}
