/*
 * Sealed, serializable set of three helper-data states, where only Required carries a payload, the
 * Resource-wrapped helper list.
 */
package com.data.userdata.data.model

import kotlinx.serialization.Serializable

@Serializable
sealed class HelperDataStatus {
    data class Required(val helperData: Resource<List<IndividualHelperData>>) : HelperDataStatus()
    object PreviousNotAnswered : HelperDataStatus()
    object NotRequired : HelperDataStatus()
}
