/*
 * Gives each named UI element kind a distinct integer code as a compile-time constant, so the
 * codes can be used as when branch labels.
 */
package com.data.userdata.ui.views.recycler.model

object UserDataConstants {
    /**
     * Codes are listed from 20 down to 1, and 4 is not assigned.
     */
    const val EMBEDDED_TEXT = 20
    const val EMBEDDED_IMAGE_TEXT = 19
    const val EMBEDDED_IMAGE = 18
    const val SWITCH = 17
    const val CHECK_BOX = 16
    const val RADIO = 15
    const val RATING_BAR = 14
    const val CHIP = 13
    const val BUTTON = 12
    const val IMAGE_TEXT_LIST = 11
    const val IMAGE_LIST = 10
    const val TEXT_LIST = 9
    const val RANGE_SLIDER = 8
    const val SPINNER = 7
    const val DROP_DOWN = 6
    const val ANIMATION = 5
    const val TEXT_VIEW = 3
    const val TEXT_INPUT = 2
    const val IMAGE = 1
}
