/*
 * Same metaKey and metaValue JSON shape as Answer but without the parent fields, stored under the
 * OldAnswersData table name.
 */
package com.data.userdata.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Entity(tableName = "OldAnswersData")
@Serializable
data class AnswerRemote(
    @PrimaryKey
    @SerialName("metaKey")
    val childQuestionId: String,

    @SerialName("metaValue")
    val answerIds: List<String>
)
