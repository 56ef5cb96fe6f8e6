/*
 * Serializable tab indicator settings; every field is nullable, so the JSON may carry null for any
 * of them.
 */
package com.data.userdata.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Indicator(
    val showIndicator:Boolean?,
    val indicatorMargin:Int?,
    val indicatorPadding:Int?,
    val tabSelectedColor :String?,
    val tabUnselectedColor:String?
)
