/*
 * Links a child question id to its Resource-wrapped IndividualHelperData list.
 */
package com.data.userdata.data.model

data class HelperDataResponse(
    val childQuestionId: String,
    val individualHelperData: Resource<List<IndividualHelperData>>,
)
