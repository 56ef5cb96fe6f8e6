/*
 * Serializable model that wraps a list of AnswerRemote records for kotlinx.serialization.
 */
package com.data.userdata.data.model

import kotlinx.serialization.Serializable

@Serializable
data class OldAnswers(val answers: List<AnswerRemote>)
