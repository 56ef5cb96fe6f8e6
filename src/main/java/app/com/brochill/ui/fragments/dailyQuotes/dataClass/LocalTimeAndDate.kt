/*
 * Holds calendar and clock fields, each nullable and null by default, next to a required Date.
 */
package app.com.brochill.ui.fragments.dailyQuotes.dataClass

import java.util.Date

data class LocalTimeAndDate(
    var year: Int?=null,var month:Int?=null,var day: Int?=null ,
    var hour: Int?=null,
    var minute: Int?=null,
    var secounds: Int?=null,
    var week:Int?=null,
    val time: Date
    )
