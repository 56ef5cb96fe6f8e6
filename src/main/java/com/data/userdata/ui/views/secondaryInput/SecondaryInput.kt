/*
 * Names the four kinds of secondary input picker.
 */
package com.data.userdata.ui.views.secondaryInput

enum class SecondaryInput {
    DATE_PICKER,
    DATE_RANGE_PICKER,
    TIME_PICKER,
    IMAGE_PICKER
}
