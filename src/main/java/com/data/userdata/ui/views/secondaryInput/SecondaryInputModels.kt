/*
 * Holds the serializable settings for four kinds of secondary input: a date picker, a date-range
 * picker, a time picker and an image picker. They share one sealed parent, so a `when` over them
 * can cover every case without an `else`.
 */
package com.data.userdata.ui.views.secondaryInput

import kotlinx.serialization.Serializable

sealed class SecondaryInputModels {
    /**
     * If `cancellable` is missing from the decoded data, it falls back to false.
     */
    @Serializable
    data class DatePicker(
        val title: String?,
        val selectedTime: Long?,
        val cancellable: Boolean? = false,
        val minTime: Long?,
        val maxTime: Long?,
        val openAt: Long?,
    ) : SecondaryInputModels()

    @Serializable
    data class DateRangePicker(
        val title: String?,
        val selectedStartTime: Long?,
        val selectedEndTime: Long?,
        val cancellable: Boolean? = false,
        val minTime: Long?,
        val maxTime: Long?,
        val openAt: Long?,
        val maxDateRange: Int?,
    ) : SecondaryInputModels()

    /**
     * A missing `showClock` decodes as true, while a missing `cancellable` decodes as false.
     */
    @Serializable
    data class TimePicker(
        val title: String?,
        val cancellable: Boolean? = false,
        val showClock: Boolean? = true,
    ) : SecondaryInputModels()

    @Serializable
    data class ImagePicker(
        val imageCount: Int?,
    ) : SecondaryInputModels()
}
