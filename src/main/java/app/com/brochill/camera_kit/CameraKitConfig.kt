/*
 * Holds an enable flag, a list of group ids and one lens id.
 */
package app.com.brochill.camera_kit

data class CameraKitConfig(
    val enable: Boolean,
    val group_id: List<String>,
    val lens_id: String
)
