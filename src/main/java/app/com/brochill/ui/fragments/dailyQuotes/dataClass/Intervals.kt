/*
 * Pairs a nullable CloseForever value with a nullable integer interval.
 */
package app.com.brochill.ui.fragments.dailyQuotes.dataClass

import app.com.brochill.ui.fragments.dailyQuotes.quotesenum.CloseForever

data class Intervals(
    var days: CloseForever?=null, var interval: Int?=null
)
