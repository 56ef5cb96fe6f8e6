/*
 * Each share kind carries a MIME wildcard string for video or image.
 */
package app.com.brochill.ui.fragments.createvideo

enum class ShareType(val type: String) {
    VIDEO("video/*"),
    Image("image/*")
}
