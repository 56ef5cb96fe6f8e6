/*
 * Three media kinds, each with its index into PermissionHandling.permissions.
 */
package app.com.brochill.permissions

enum class Permissions(val value : Int) {
    MEDIA(0), AUDIO(1), VIDEO(2)
}
