/*
 * Keeps track, in AppPreferences, of when daily quotes may show again and when the quotes API may
 * next be called. changeStatus and updateChanges write a resume point under "shutDownQuotes",
 * stored as a dd-MM-yyyy date or, in MINUTES mode, as an hh:mm a time, and the mode itself is
 * stored under "days". getQuotesEnabled later compares the current moment with that resume point
 * using getValid or getValidTime. getQuotesApiCall keeps its own next-call day under "api" and
 * moves it forward one day each time it returns true.
 */
package app.com.brochill.ui.fragments.dailyQuotes

import android.util.Log
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.Intervals
import app.com.brochill.ui.fragments.dailyQuotes.dataClass.LocalTimeAndDate
import app.com.brochill.ui.fragments.dailyQuotes.quotesenum.CloseForever
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DailyQuotesShowInstance {

    /**
     * Every field is read from one Calendar snapshot, so all of them describe the same instant.
     * The month is zero-based, as Calendar.MONTH is.
     */
    public fun getLocalTimeAndDate() : LocalTimeAndDate {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR)

        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)

        val time = calendar.time
        return LocalTimeAndDate(year, month, day, hour, minute, second, weekOfYear, time)
    }

    /**
     * The stored mode decides the comparison: MINUTES compares the time of day only, and any other
     * mode compares calendar days. Once the resume point is reached, both closeForever flags are
     * cleared and the result is true. Otherwise the result is false and the flags are left as they
     * are.
     */
    fun getQuotesEnabled() : Boolean {
        val get = getLocalTimeAndDate()
        val getDate = AppPreferences.getInstance().getString("shutDownQuotes")
        AppPreferences.getInstance().getString("interval")
        val days = AppPreferences.getInstance().getString("days")

        Log.e("QuotesEnabled", "upComingDay =$getDate")
        if (days == CloseForever.MINUTES.name) {
            val today = timeFormatter(get.time)
            Log.e("QuotesEnabled", "Today =$today")
            Log.e("QuotesEnabled", "Show = ${getValidTime(today, getDate)}")
            // Only the time of day is compared, so a resume point of 11:45 PM checked at 12:10 AM
            // reads as earlier and yields false.
            if (getValidTime(today, getDate)) {
                AppPreferences.getInstance().saveBoolean("closeForever", false)
                AppPreferences.getInstance().saveBoolean("closeForever_timer", false)
                return true
            }
        }
        else {
            val today = dateFormatter(get.time)
            Log.e("QuotesEnabled", "Today =$today")
            Log.e("QuotesEnabled", "Show = ${getValid(today, getDate)}")
            if (getValid(today, getDate)) {
                AppPreferences.getInstance().saveBoolean("closeForever", false)
                AppPreferences.getInstance().saveBoolean("closeForever_timer", false)
                return true
            }
        }
        return false
    }

    /**
     * Sets the resume point the given number of units ahead of now. time is parsed with toInt, so
     * non-numeric text throws. For DAYS and 3, the stored value is the date three days ahead. A
     * saveString that matches no mode saves nothing.
     */
    fun changeStatus(saveString : String ,time : String) {
        val cal = Calendar.getInstance()
        if (saveString == CloseForever.DAYS.name) {
            cal.add(Calendar.DAY_OF_YEAR, time.toInt())
            val tomorrow = cal.time
            AppPreferences.getInstance().saveString("shutDownQuotes",dateFormatter(tomorrow))
        }
        else if (saveString == CloseForever.WEEKS.name) {
            cal.add(Calendar.WEEK_OF_YEAR, time.toInt())
            val tomorrow = cal.time
            AppPreferences.getInstance().saveString("shutDownQuotes",dateFormatter(tomorrow))
        }
        else if (saveString == CloseForever.MONTHS.name) {
            cal.add(Calendar.MONTH, time.toInt())
            val tomorrow = cal.time
            AppPreferences.getInstance().saveString("shutDownQuotes",dateFormatter(tomorrow))
        }
        else if(saveString == CloseForever.MINUTES.name) {
            cal.add(Calendar.MINUTE, time.toInt())
            val tomorrow = cal.time
            AppPreferences.getInstance().saveString("shutDownQuotes",timeFormatter(tomorrow))
        }
    }

    /**
     * Uses the default locale and time zone, like the other formatter here. The parsers below
     * expect these same patterns.
     */
    fun dateFormatter(tomorrow : Date) : String {
        return SimpleDateFormat("dd-MM-yyyy").format(tomorrow)
    }

    /**
     * Uses a twelve-hour clock with an AM/PM marker and no date part.
     */
    fun timeFormatter(tomorrow : Date) : String {
        return SimpleDateFormat("hh:mm a").format(tomorrow)
    }


    /**
     * True when date1 is on or after date2, both in dd-MM-yyyy form. If either fails to parse,
     * including an empty string, the result stays false.
     */
    fun getValid(date1: String, date2: String): Boolean {
        var checkdate = false
        try {
            val sdf = SimpleDateFormat("dd-MM-yyyy")
            val strDate = sdf.parse(date1)
            val endDate = sdf.parse(date2)

            if (strDate.before(endDate)) {
                checkdate = false
            } else if (strDate.after(endDate)) {
                checkdate = true
            } else if (strDate == endDate) {
                checkdate = true
            }
        } catch (e: ParseException) {
        }
        return checkdate
    }

    /**
     * True when time1 is on or after time2, both as hh:mm a. Text that fails to parse yields false.
     */
    private fun getValidTime(time1: String, time2: String): Boolean {
        return try {
            val sdf = SimpleDateFormat("hh:mm a")
            !sdf.parse(time1).before(sdf.parse(time2))
        } catch (e: ParseException) {
            false
        }
    }


    /**
     * Returns true at most once per calendar day. When today has reached the stored day, or no day
     * is stored, it stores tomorrow under "api" and resets "session" to false. The isEmpty check
     * is needed because getValid returns false for an empty day.
     */
    fun getQuotesApiCall() : Boolean {
        val get = getLocalTimeAndDate()
        val calendar = Calendar.getInstance()
        val apiDay = AppPreferences.getInstance().getString("api")
        val today = dateFormatter(get.time)

        return if (getValid(today,apiDay) || apiDay.isEmpty()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            val tomorrow = calendar.time
            AppPreferences.getInstance().saveBoolean("session", false)
            AppPreferences.getInstance().saveString("api",dateFormatter(tomorrow))
            true
        } else {
            false
        }
    }


    /**
     * Writes only when no resume point exists or update is true. It stores the interval and mode,
     * then sets the resume point to now rather than ahead, so getQuotesEnabled returns true at
     * once until changeStatus moves it. A null or unmatched mode leaves the resume point
     * untouched.
     */
    fun updateChanges(days: Intervals,update : Boolean) {
        val calendar = Calendar.getInstance()
        val getDate = AppPreferences.getInstance().getString("shutDownQuotes")
        AppPreferences.getInstance().getString("interval")
        if (getDate.isEmpty() || update) {
            // update new data
            Log.e("QuotesEnabled", "Update new interval")
            AppPreferences.getInstance().saveString("interval",days.interval.toString())
            AppPreferences.getInstance().saveString("days",days.days?.name)
            when (days.days) {
                CloseForever.DAYS -> {
                    val tomorrow = calendar.time
                    AppPreferences.getInstance().saveString("shutDownQuotes",dateFormatter(tomorrow))
                }
                CloseForever.MONTHS -> {
                    val tomorrow = calendar.time
                    AppPreferences.getInstance().saveString("shutDownQuotes",dateFormatter(tomorrow))
                }
                CloseForever.WEEKS -> {
                    val tomorrow = calendar.time
                    AppPreferences.getInstance().saveString("shutDownQuotes",dateFormatter(tomorrow))
                }
                CloseForever.MINUTES -> {
                    val tomorrow = calendar.time
                    AppPreferences.getInstance().saveString("shutDownQuotes",timeFormatter(tomorrow))
                }
                else -> {
                }
            }
        }
    }
}
