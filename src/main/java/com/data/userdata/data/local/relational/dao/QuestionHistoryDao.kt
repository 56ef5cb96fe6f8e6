/*
 * Tracks how often each child question was shown and picks the next one to show. A caller fetches
 * an id with getCurrentQuestionIdExcludingFullyAnswered, then calls markQuestionAsAttempted, which
 * raises shownCount and stamps lastShownTime; the next pick reads both to delay that question.
 * Rows are seeded by addQuestions and pruned by deleteRecordsExceptIds.
 */
package com.data.userdata.data.local.relational.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.data.userdata.data.model.QuestionHistory
import com.data.userdata.data.model.ShownCountExceeded
import java.util.Date

@Dao
interface QuestionHistoryDao {

    // Picks the least shown question that is due again; the wait grows with the shown count,
    // and questions that failed remotely are always eligible.
    @Transaction
    @Query(
        """
        SELECT qh.childQuestionId
        FROM QuestionHistory qh
        WHERE qh.childQuestionId NOT IN (:fullyAnsweredIds)
          AND 
          (
              qh.childQuestionId in(:failedFromRemoteIds)
              or
              (qh.childQuestionId NOT IN(:failedFromRemoteIds)
              and (qh.shownCount =0 or qh.lastShownTime + (qh.shownCount * 10) * 1000 < :currentTime))
          )
        ORDER BY qh.shownCount ASC, qh.lastShownTime ASC
        LIMIT 1
    """
    )
    /**
     * Times are epoch milliseconds from Date().time, so a row with shownCount 2 and lastShownTime
     * 100000 is due once currentTime exceeds 120000. Ties on shownCount go to the older
     * lastShownTime, and the result is null when no row qualifies.
     */
    suspend fun getCurrentQuestionIdExcludingFullyAnswered(
        fullyAnsweredIds: List<String>,
        failedFromRemoteIds: List<String>,
        currentTime: Long = Date().time
    ): String?

    @Transaction
    @Query(
        """
    UPDATE QuestionHistory 
    SET shownCount = shownCount + 1, 
        lastShownTime = :shownTime 
    WHERE childQuestionId = :questionKey
"""
    )
    suspend fun markQuestionAsAttempted(
        questionKey: String,
        shownTime: Long = Date().time
    )

    @Upsert
    suspend fun addQuestions(questions: List<QuestionHistory>)

    @Query("DELETE FROM QuestionHistory WHERE childQuestionId not in (:questions)")
    suspend fun deleteRecordsExceptIds(questions: List<String>)

    @Query("SELECT * FROM QuestionHistory WHERE childQuestionId in (:questions)")
    suspend fun getQuestionsHistory(questions: List<String>): List<QuestionHistory>

    @Query("SELECT childQuestionId FROM QuestionHistory")
    suspend fun getAllQuestionIds(): List<String>
    /**
     * The threshold of three shows is fixed in the query, and each result carries the id with its
     * current count.
     */
    @Query("SELECT childQuestionId,shownCount FROM QuestionHistory WHERE shownCount >= 3")
    suspend fun getQuestionIdsExceededShowLimit(): List<ShownCountExceeded>
}
