/*
 * Room access to the Answer table, whose rows are keyed by child question id and grouped by parent
 * question id. Reads fetch rows by parent or child ids. Writes overwrite a row, add it only if its
 * key is new, blank its answerIds, or prune rows whose parent or child ids are no longer listed.
 */
package com.data.userdata.data.local.relational.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import com.data.userdata.data.model.Answer

@Dao
interface AnswersDao {
    @Query("SELECT * FROM Answer WHERE parentQuestionId IN (:parentQuestionIds)")
    suspend fun getAnswersByParentQuestionIds(
        parentQuestionIds: List<String>
    ): List<Answer>

    /**
     * Keeps only the listed children under one parent; rows belonging to other parents are
     * untouched.
     */
    @Query("DELETE FROM Answer WHERE parentQuestionId = :parentQuestionId AND childQuestionId NOT IN (:childQuestionIds)")
    suspend fun deleteAnswersNotInNewParent(
        parentQuestionId: String, childQuestionIds: List<String>
    )

    @Query("SELECT * FROM Answer WHERE childQuestionId IN (:childQuestionIds)")
    suspend fun getAnswerForMultipleChild(childQuestionIds: List<String>): List<Answer>

    @Query("SELECT * FROM Answer WHERE parentQuestionId = :parentQuestionId")
    suspend fun getAnswersByParentQuestionId(
        parentQuestionId: String
    ): List<Answer>



    @Upsert
    suspend fun addAnAnswer(answer: Answer)

    /**
     * The primary key is childQuestionId, so an existing row wins here, unlike addAnAnswer, which
     * overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addAnAnswerIfNotPresentInDb(answer: Answer)

    @Query("UPDATE Answer SET answerIds = '' WHERE childQuestionId = :childQuestionId")
    suspend fun setAnswerToEmptyInLocalDb(childQuestionId: String)

    @Query("UPDATE Answer SET answerIds = '' WHERE childQuestionId IN (:childQuestionIds)")
    suspend fun setAnswersToEmptyInLocalDb(childQuestionIds: List<String>)

    @Query("DELETE FROM Answer WHERE parentQuestionId NOT IN (:questionIds)")
    suspend fun deleteUnusedAnswers(questionIds: List<String>)

}
