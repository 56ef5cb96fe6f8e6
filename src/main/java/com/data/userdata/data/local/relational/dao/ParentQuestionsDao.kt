/*
 * Reads, upserts and prunes ParentQuestion rows by id; a lookup returns null for an unknown id,
 * and deleteUnusedParentQuestions removes every row whose id is absent from the given list.
 */
package com.data.userdata.data.local.relational.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.data.userdata.data.model.ParentQuestion

@Dao
interface ParentQuestionsDao {
    @Query("DELETE FROM ParentQuestion WHERE id NOT IN (:questionIds)")
    suspend fun deleteUnusedParentQuestions(questionIds: List<String>)

    @Query("SELECT * FROM ParentQuestion where id = :questionId")
    suspend fun getParentQuestionFromLocal(questionId: String): ParentQuestion?

    @Upsert
    suspend fun updateParentQuestion(question: ParentQuestion)
}
