/*
 * An enum of two constants, RANDOM and DONT_REPEAT, with no further state.
 */
package app.com.brochill.ui.fragments.createvideo

enum class ChangeVideoType {
    RANDOM,
    DONT_REPEAT;
}
