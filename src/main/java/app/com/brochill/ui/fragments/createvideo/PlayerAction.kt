/*
 * Five playback commands; NEGATE and the FORCE variants sit beside plain PAUSE and PLAY.
 */
package app.com.brochill.ui.fragments.createvideo

enum class PlayerAction {
    PAUSE, PLAY, NEGATE, FORCE_PAUSE, FORCE_PLAY
}
