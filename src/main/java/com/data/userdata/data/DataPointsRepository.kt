/*
 * Declares the contract for question-and-answer data: setup with bearer tokens, an error-log flag
 * and default queries, the current parent question, local answer storage and clearing, remote
 * posting, events, data export, exit animations, login screens and image loading. Several
 * operations return Unit and deliver their results through callback parameters. The collect and
 * observe methods suspend and take a consumer callback.
 */
package com.data.userdata.data

import android.content.Context
import android.graphics.Bitmap
import com.data.userdata.data.model.Answer
import com.data.userdata.data.model.AnswerRemote
import com.data.userdata.data.model.ExitAnimData
import com.data.userdata.data.model.ExportData
import com.data.userdata.data.model.ForceToLoginScreen
import com.data.userdata.data.model.ImageUploadResponse
import com.data.userdata.data.model.IndividualHelperData
import com.data.userdata.data.model.MetaData
import com.data.userdata.data.model.ParentQuestion
import com.data.userdata.data.model.Resource
import com.data.userdata.data.model.UserDataEvent
import kotlinx.coroutines.Deferred

interface DataPointsRepository {

    /**
     * bearerTokens is a pair of two strings, and defaultQueries is a string-to-string map, the
     * same shape that setDefaultQueries accepts.
     */
    fun initDataPoints(
        bearerTokens: Pair<String, String>,
        postErrorLogs: Boolean,
        context: Context,
        defaultQueries: Map<String, String>,
    )

    fun setDefaultQueries(queries: Map<String, String>)

    /**
     * Defaults to an empty list of failed IDs and three tries, and nothing is returned to the
     * caller.
     */
    fun getCurrentQuestion(
        failedFromRemoteIds: List<String> = listOf(),
        remainingTry: Int = 3
    )

     fun setCurrentParentQuestion(parentQuestion: ParentQuestion?)

    fun getCurrentParentQuestion(): ParentQuestion?

    suspend fun getLocalAnswersForChildQuestions(childQuestionIds: List<String>): List<Answer>

    /**
     * answer may be null, and the helper data comes back wrapped in Resource rather than as a bare
     * list.
     */
    suspend fun getHelperDataFromRemoteForSelectedAnswer(
        metaKey: String,
        answer: List<Answer>?
    ): Resource<List<IndividualHelperData>>

    /**
     * Hands the metadata to the callback instead of returning it, and the callback's argument is
     * nullable, so the callback must cope with null.
     */
    fun getMetaDataFromRemote(setScreenAndContainer: (MetaData?) -> Unit)

    suspend fun observeLogoutCall(logOut: () -> Unit)

    fun postErrorToRemote(message: String)

    fun initQuestionsApi()

    fun isUserLoggedIn(): Boolean

    fun checkIfTimeAndSessionIsValid(metaData: MetaData): Boolean

    fun deleteAnswersNotInNewParent(parentQuestion: ParentQuestion)

    fun enqueueWorker()

    fun exportData(exportData: ExportData)

    suspend fun collectExportData(exportData: (ExportData) -> Unit)

    suspend fun collectAndPlayExitAnimation(
        playFile: (String) -> Unit,
        playUrl: (String) -> Unit
    )

    fun processAndShowExitAnimation(
        answers: List<String>,
        exitAnimData: ExitAnimData,
    )

    fun postEvent(event: UserDataEvent)

    suspend fun observeEvent(postEvent: (UserDataEvent) -> Unit)

    suspend fun postUserAnswersToRemote(): Boolean

    suspend fun setAnswerToEmptyInLocalDb(childQuestionId: String)

    suspend fun insertAnswerToLocalDB(answer: Answer)

    suspend fun upsertAnswerToLocalDB(answer: Answer)

    fun markQuestionAsAttempted(parentQuestionId: String)

    suspend fun setAnswersToEmptyInLocalDb(childQuestionIds: List<String>)

    fun logOutUser()

    // For Images
    fun getImageBitmapAsync(imageUrl: String): Deferred<Bitmap?>

    fun getForceToLoginScreensFromLocal(callRemoteOnlyIfLocalIsEmpty: Boolean, forceLoginScreenSuccessful: (ForceToLoginScreen) -> Unit)

    suspend fun addImagesToStorage(imageUri: String): Resource<ImageUploadResponse>

    /**
     * Returns a Deferred whose value may be null.
     */
    fun getOldAnswerAsync(childQuestionId: String) : Deferred<AnswerRemote?>
}
