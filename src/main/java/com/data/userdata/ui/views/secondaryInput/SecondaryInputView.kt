/*
 * Opens a Material date, date-range or time picker dialog, or launches the system image picker,
 * depending on the subtype of SecondaryInputModels passed in. Each dialog builder is filled from
 * the model: an optional title through Utils.NOE, a starting selection that falls back to today,
 * calendar limits from the min, max and open-at times, and a cancellable flag that defaults to
 * false. The dialog is shown on the activity's fragment manager. When the positive button is
 * pressed, the chosen value is formatted to a string by Utils and passed to setAnswer. The image
 * picker instead returns its result through the launcher's registered callback.
 */
package com.data.userdata.ui.views.secondaryInput

import android.text.format.DateFormat
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.util.Pair
import androidx.fragment.app.FragmentActivity
import com.data.userdata.ui.views.recycler.model.DateConstraintData
import com.data.userdata.util.Utils
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import kotlin.math.abs

object SecondaryInputView {

    fun showSecondaryInput(
        activity: FragmentActivity,
        type: SecondaryInputModels,
        pickMedia: ActivityResultLauncher<PickVisualMediaRequest>,
        setAnswer: (String?) -> Unit
    ) {
        // Only the dialog branches receive setAnswer, so a picked image never reaches setAnswer
        // from here.
        when (type) {
            is SecondaryInputModels.DatePicker -> initDatePicker(type, activity, setAnswer)
            is SecondaryInputModels.DateRangePicker -> initDateRangePicker(
                type,
                activity,
                setAnswer
            )
            is SecondaryInputModels.TimePicker -> initTimePicker(type, activity, setAnswer)
            is SecondaryInputModels.ImagePicker -> initImagePicker(pickMedia)
        }
    }

    private fun initImagePicker(
        pickMedia: ActivityResultLauncher<PickVisualMediaRequest>
    ) {
        // ImageOnly limits the photo picker to images.
        pickMedia.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
    }

    private fun initDatePicker(
        datePicker: SecondaryInputModels.DatePicker,
        activity: FragmentActivity,
        setDate: (String?) -> Unit
    ) {
        val builder = MaterialDatePicker.Builder.datePicker()
        // When NOE returns null, no title is set and the builder keeps its default.
        val title = Utils.NOE(datePicker.title)
        if (title != null)
            builder.setTitleText(title)

        // With no stored selection, the picker opens on today's UTC midnight in milliseconds.
        builder.setSelection(
            datePicker.selectedTime
                ?: MaterialDatePicker.todayInUtcMilliseconds()
        )

        builder.setCalendarConstraints(
            Utils.buildConstraint(
                DateConstraintData(
                    datePicker.minTime,
                    datePicker.maxTime,
                    datePicker.openAt
                )
            )
        )

        val datePickerDialog = builder.build()
        // A null cancellable counts as false, so the dialog cannot be dismissed by back press or
        // an outside tap unless the model sets true.
        datePickerDialog.isCancelable = datePicker.cancellable ?: false
        datePickerDialog.show(activity.supportFragmentManager, "datePickerDialog")
        // setDate runs only on confirmation; a cancel leaves it uncalled.
        datePickerDialog.addOnPositiveButtonClickListener {
            setDate(Utils.convertLongToDateString(it))
        }
    }

    private fun initDateRangePicker(
        dateRangePicker: SecondaryInputModels.DateRangePicker,
        activity: FragmentActivity,
        setDate: (String?) -> Unit
    ) {
        val builder = MaterialDatePicker.Builder.dateRangePicker()
        val title = Utils.NOE(dateRangePicker.title)
        if (title != null)
            builder.setTitleText(title)

        // A missing start or end each falls back to today, so a model with neither set opens on a
        // one-day range.
        val from = dateRangePicker.selectedStartTime
            ?: MaterialDatePicker.todayInUtcMilliseconds()
        val to = dateRangePicker.selectedEndTime
            ?: MaterialDatePicker.todayInUtcMilliseconds()
        // The range builder takes an androidx.core Pair of Longs, hence the androidx import rather
        // than the Kotlin Pair.
        builder.setSelection(Pair(from, to))

        builder.setCalendarConstraints(
            Utils.buildConstraint(
                DateConstraintData(
                    dateRangePicker.minTime,
                    dateRangePicker.maxTime,
                    dateRangePicker.openAt
                )
            )
        )

        val dateRangePickerDialog = builder.build()
        dateRangePickerDialog.isCancelable = dateRangePicker.cancellable ?: false
        dateRangePickerDialog.show(activity.supportFragmentManager, "timePickerDialog")
        dateRangePickerDialog.addOnPositiveButtonClickListener {
            val startDate = it.first
            val endDate = it.second
            // If either end of the confirmed pair is null, null is passed to setDate and the
            // listener stops.
            if (startDate == null) {
                setDate(null)
                return@addOnPositiveButtonClickListener
            }
            if (endDate == null) {
                setDate(null)
                return@addOnPositiveButtonClickListener
            }

            // With a limit set, a range longer than it only shows a toast, and setDate is not
            // called.
            val maxDateRange = dateRangePicker.maxDateRange
            if (maxDateRange != null) {
                val difference = abs(startDate - endDate)
                // A day is 1000*60*60*24 = 86,400,000 ms. abs makes the order of the ends
                // irrelevant, and integer division truncates, so ends 216,000,000 ms apart (2.5
                // days) count as 2.
                val days = difference / (1000 * 60 * 60 * 24)
                // The limit is inclusive: with maxDateRange 7, a 7-day difference is accepted and
                // 8 is rejected.
                if (days <= maxDateRange) {
                    setDate(Utils.convertLongToDateString(startDate, endDate, true))
                } else {
                    Utils.toast(activity, "Maximum date range is $maxDateRange")
                }
            } else {
                setDate(Utils.convertLongToDateString(startDate, endDate, true))

            }

        }

    }

    private fun initTimePicker(
        timePicker: SecondaryInputModels.TimePicker,
        activity: FragmentActivity,
        setTime: (String?) -> Unit
    ) {
        val builder = MaterialTimePicker.Builder()
        // check 24 hr format
        builder.setTimeFormat(
            if (DateFormat.is24HourFormat(activity)) TimeFormat.CLOCK_24H
            else TimeFormat.CLOCK_12H
        )

        // check input mode
        timePicker.showClock?.let {
            // true gives the clock dial and false gives keyboard entry; a null showClock leaves
            // the builder's default mode.
            builder.setInputMode(
                if (it) MaterialTimePicker.INPUT_MODE_CLOCK
                else MaterialTimePicker.INPUT_MODE_KEYBOARD
            )

        }

        // check title
        val title = Utils.NOE(timePicker.title)
        if (title != null)
            builder.setTitleText(title)

        val timePickerDialog = builder.build()
        timePickerDialog.isCancelable = timePicker.cancellable ?: false
        timePickerDialog.show(activity.supportFragmentManager, "timePickerDialog")
        // Hour and minute are read from the dialog inside the listener, so they hold the confirmed
        // values.
        timePickerDialog.addOnPositiveButtonClickListener {
            // Handle hour and minute
            val hour = timePickerDialog.hour
            val minute = timePickerDialog.minute

            // convert time to 12 hour format
            val formattedTime = Utils.formatTimeWithAmPm(hour, minute)

            setTime(formattedTime)
        }
    }
}
