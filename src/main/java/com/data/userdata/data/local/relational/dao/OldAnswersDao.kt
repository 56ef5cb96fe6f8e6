/*
 * Keeps answer snapshots in the OldAnswersData table keyed by child question id; upsertAnswers
 * writes a batch, replacing rows with the same id, and getAnswer returns null when no row matches.
 */
package com.data.userdata.data.local.relational.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.data.userdata.data.model.AnswerRemote

@Dao
interface OldAnswersDao {
    @Upsert
    suspend fun upsertAnswers(oldAnswers: List<AnswerRemote>)

    @Query("DELETE FROM OldAnswersData WHERE childQuestionId = :childQuestionId")
    suspend fun deleteByChildQuestionId(childQuestionId: String)

    @Query("SELECT * FROM OldAnswersData WHERE childQuestionId = :oldChildQuestionId")
    suspend fun getAnswer(oldChildQuestionId: String): AnswerRemote?
}
