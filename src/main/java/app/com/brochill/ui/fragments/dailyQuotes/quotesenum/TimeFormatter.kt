/*
 * Pairs each constant with a date pattern string, a day-month-year date or a 12-hour time with an
 * am/pm marker.
 */
package app.com.brochill.ui.fragments.dailyQuotes.quotesenum

enum class TimeFormatter(val format:String) {
    DATE("dd-MM-yyyy"),
    TIME("hh:mm a")
}
