/*
 * Room row and serializable form of one child question's selected answer ids; in JSON the key and
 * the ids travel as metaKey and metaValue.
 */
package com.data.userdata.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Entity
@Serializable
data class Answer(
    @PrimaryKey
    @SerialName(value = "metaKey")
    val childQuestionId: String,
    @SerialName(value = "metaValue")
    val answerIds: List<String>,
    val parentQuestionId: String,
    val childQuestionCount : Int
)
