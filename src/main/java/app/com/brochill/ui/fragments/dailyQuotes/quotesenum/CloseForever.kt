/*
 * Names four time units (days, weeks, months and minutes) as plain constants with no behavior.
 */
package app.com.brochill.ui.fragments.dailyQuotes.quotesenum

enum class CloseForever {
    DAYS,
    WEEKS,
    MONTHS,
    MINUTES
}
