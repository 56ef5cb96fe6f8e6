/*
 * Names two kinds of post event that carry no data.
 */
package app.com.brochill.ui.fragments.createvideo

enum class CreateVideoPostEvents {
    SHARES,
    TRIES
}
