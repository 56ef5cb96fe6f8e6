/*
 * Pairs a parent question id with its child question ids, held together in one String.
 */
package com.data.userdata.data.model

data class UnansweredQuestionData(
    val parentQuestionId: String,
    val childQuestionIds: String
)
