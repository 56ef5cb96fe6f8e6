/*
 * Three optional Long values: minTime, maxTime and openAt.
 */
package com.data.userdata.ui.views.recycler.model

data class DateConstraintData(
    val minTime: Long?,
    val maxTime:Long?,
    val openAt:Long?

)
