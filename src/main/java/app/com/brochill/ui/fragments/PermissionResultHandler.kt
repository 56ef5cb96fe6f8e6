/*
 * Routes a permission outcome: true launches fragment.requestPermission for the named permission,
 * and false falls back to checkPermissions.
 */
package app.com.brochill.ui.fragments

@Suppress("ktlint:standard:class-signature")
class PermissionResultHandler(val fragment: PlayVideoFragment) : (Boolean, String) -> Unit {
    override fun invoke(granted: Boolean, deniedPermission: String) {
        if (granted) {
            fragment.requestPermission.launch(deniedPermission)
        } else {
            fragment.checkPermissions()
        }
    }
}
