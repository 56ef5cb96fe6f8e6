/*
 * Audio status enum, where each value stores the other value's name as negation.
 */
package app.com.brochill.ui.fragments.createvideo

enum class CustomAudioStatus(val negation : String){
    ORIGINAL("CUSTOM"),
    CUSTOM_AUDIO("ORIGINAL"),
    NONE(""),
}
