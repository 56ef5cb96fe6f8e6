/*
 * Keeps a survey-style question flow in step between a preference store, the local database, a
 * remote data source and the shared configs object. Most public methods start fire-and-forget
 * coroutines on MainScope and report results through callbacks or by writing
 * configs.currentQuestion, while the suspend methods return their results directly. Valid meta
 * data, whether cached or fetched, starts initQuestionsApi once. That call refreshes question
 * history and then has getCurrentQuestion choose the next question that is not fully answered.
 * Answers are stored locally and copied into the old-answers table when their child id is listed
 * in configs.oldAnswersToFetch, and postUserAnswersToRemote later sends them grouped by parent.
 * Configs also holds the flows for exit animations, export data, events and logout, which this
 * class both emits to and collects from.
 */
package com.data.userdata.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.Log

import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

import com.data.userdata.data.local.config.DataPointsConfigs
import com.data.userdata.data.local.preference.DataPointsPreference
import com.data.userdata.data.local.relational.DataPointsDb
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
import com.data.userdata.data.model.ShownCountExceededList
import com.data.userdata.data.model.UserDataAnswer
import com.data.userdata.data.model.UserDataEvent
import com.data.userdata.data.remote.dataSource.DataPointsDataSource
import com.data.userdata.util.Utils.NOE
import com.data.userdata.util.Utils.json
import com.data.userdata.util.Utils.updatePriorityAndShowCount
import com.data.userdata.util.Utils.updateSession
import com.data.userdata.util.Utils.vlog
import com.data.userdata.worker.WorkerManager

import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * initDataPoints has to run before any image work, because the image loader and image requests
 * read configs.applicationContext.
 */
internal class DataPointsRepositoryImpl(
    private val preference: DataPointsPreference,
    internal val localDb: DataPointsDb,
    private val remoteDataSource: DataPointsDataSource,
    internal val configs: DataPointsConfigs,
    private val workerManager: WorkerManager,
    internal val context: Context
) : DataPointsRepository {

    /**
     * Lazy, so the loader is built on the first image fetch, from whatever context configs holds
     * at that moment.
     */
    val imageLoader: ImageLoader by lazy { ImageLoader(configs.applicationContext) }

    override suspend fun upsertAnswerToLocalDB(answer: Answer) {
        localDb.answersDao.addAnAnswer(answer)
        if (answer.childQuestionId !in configs.oldAnswersToFetch) return
        listOf(AnswerRemote(answer.childQuestionId, answer.answerIds)).run {
            localDb.oldAnswersDao.upsertAnswers(this)
        }
    }

    override suspend fun insertAnswerToLocalDB(answer: Answer) {
        localDb.answersDao.addAnAnswerIfNotPresentInDb(answer)
    }

    override suspend fun setAnswerToEmptyInLocalDb(childQuestionId: String) {
        localDb.answersDao.setAnswerToEmptyInLocalDb(childQuestionId)
        // Removing the old-answer copy keeps getOldAnswerAsync from returning a selection the user
        // has since cleared.
        if (childQuestionId !in configs.oldAnswersToFetch) return
        localDb.oldAnswersDao.deleteByChildQuestionId(childQuestionId)
    }

    override suspend fun setAnswersToEmptyInLocalDb(childQuestionIds: List<String>) {
        localDb.answersDao.setAnswersToEmptyInLocalDb(childQuestionIds)
        // Ids not listed in oldAnswersToFetch are skipped, and each listed id is deleted with its
        // own call.
        childQuestionIds.filter { it in configs.oldAnswersToFetch }
            .forEach { localDb.oldAnswersDao.deleteByChildQuestionId(it) }
    }

    override suspend fun getLocalAnswersForChildQuestions(childQuestionIds: List<String>): List<Answer> {
        return localDb.answersDao.getAnswerForMultipleChild(childQuestionIds)
    }

    override suspend fun getHelperDataFromRemoteForSelectedAnswer(
        metaKey: String,
        answer: List<Answer>?
    ): Resource<List<IndividualHelperData>> {
        // A null answer list sends a null map. Otherwise the answers are reduced to child id and
        // answer ids and sent as a JSON-encoded list under "helperData". An empty list still sends
        // the key, holding an empty JSON array.
        val selectedAnswer = answer?.map { AnswerRemote(it.childQuestionId, it.answerIds) }
            ?.let { mutableMapOf(Pair("helperData", Json.encodeToString(it))) }
        return remoteDataSource.getHelperData(metaKey, selectedAnswer)
    }

    override fun getForceToLoginScreensFromLocal(
        callRemoteOnlyIfLocalIsEmpty: Boolean,
        forceLoginScreenSuccessful: (ForceToLoginScreen) -> Unit
    ) {
        // The callback runs on an IO thread, not the main thread. It can fire twice: once from the
        // cache and once from the remote refresh.
        MainScope().launch(Dispatchers.IO) {
            val forcedLoginScreenFromLocal = preference.getString("force_to_login_screen")
            // A cached string that fails to decode is treated the same as a missing one, so the
            // remote fetch runs instead.
            val data = forcedLoginScreenFromLocal?.let {
                try {
                    json.decodeFromString<ForceToLoginScreen>(it)
                } catch (exception: Exception) {
                    vlog("string failed to decode $it", Log.ERROR)
                    null
                }
            }
            if (data != null) {
                vlog("local Force to login successful")
                forceLoginScreenSuccessful(data)
                // When the flag is false, a successful local read is still followed by a remote
                // refresh, which may call the callback a second time with newer data.
                if (!callRemoteOnlyIfLocalIsEmpty)
                    getForceToLoginScreensFromRemote(
                        forceLoginScreenSuccessful = { forceLoginScreenSuccessful(it) }
                    )
            } else {
                vlog("local forceLoginScreen is empty, has to be first session or wrong data from remote", Log.ERROR)
                getForceToLoginScreensFromRemote(
                    forceLoginScreenSuccessful = { forceLoginScreenSuccessful(it) }
                )
            }
        }
    }

    private suspend fun getForceToLoginScreensFromRemote(
        forceLoginScreenSuccessful: (ForceToLoginScreen) -> Unit
    ) {
        when (val forceScreenResult = remoteDataSource.getForceToLoginScreen()) {
            is Resource.Failure -> {
                vlog("remote Force to login failed", Log.ERROR)
                // A failure whose exception has no message is not reported.
                forceScreenResult.exception.message?.let {
                    postErrorToRemote("exception in getForceToLoginScreensFromRemote :- $it")
                }
            }

            Resource.Loading -> TODO()

            is Resource.Success -> {
                vlog("remote Force to login successful")
                preference.saveString(
                    "force_to_login_screen",
                    Json.encodeToString(forceScreenResult.result)
                )
                forceLoginScreenSuccessful(forceScreenResult.result)
            }
        }
    }

    /**
     * The cached and remote reads run in two separate coroutines that race each other.
     * setScreenAndContainer can therefore be called up to twice, with null when the time or
     * session check fails. The AtomicBoolean makes sure initQuestionsApi starts at most once per
     * call of this method.
     */
    override fun getMetaDataFromRemote(setScreenAndContainer: (MetaData?) -> Unit) {
        val questionsApiCalled = AtomicBoolean(false)
        MainScope().launch(Dispatchers.IO) {
            // trying to get from local preference
            val metaDataFromLocal = preference.getString("meta_data")
            val data = metaDataFromLocal?.let {
                try {
                    json.decodeFromString<MetaData>(it)
                } catch (exception: Exception) {
                    vlog("string failed to decode $it",Log.ERROR)
                    null
                }
            }

            if (data != null) {
                vlog("local meta data successful")
                if (checkIfTimeAndSessionIsValid(data)) {
                    vlog("time and session is valid in local")
                    setScreenAndContainer(data)
                    if (questionsApiCalled.compareAndSet(false, true)) {
                        initQuestionsApi()
                    }
                } else {
                    vlog("time and session is inValid in local", Log.ERROR)
                    setScreenAndContainer(null)
                }
            } else {
                // Nothing is passed to the callback here; the remote coroutine decides what to
                // show.
                vlog("local meta data is empty, has to be first session or wrong data from remote", Log.ERROR)
            }
        }

        MainScope().launch(Dispatchers.IO) {
            val result = remoteDataSource.getMetaData()

            // trying to get from persistent remote setting
            when (result) {
                is Resource.Failure -> {

                    result.exception.message?.let {
                        postErrorToRemote("meta data failed :- $it")
                    }
                }

                Resource.Loading -> {
                    TODO()
                }

                is Resource.Success -> {
                    // The result is cached before it is validated, so meta data that fails the
                    // check is still what the next local read sees.
                    preference.saveString("meta_data", Json.encodeToString(result.result))
                    if (checkIfTimeAndSessionIsValid(result.result)) {
                        vlog("time and session is valid with remote value")
                        setScreenAndContainer(result.result)

                        if (questionsApiCalled.compareAndSet(false, true)) {
                            initQuestionsApi()
                        }
                    } else {
                        // When the check fails, the old-answer fetch below is skipped as well.
                        setScreenAndContainer(null)
                        vlog("time and session is inValid with remote value ",Log.ERROR)
                        return@launch
                    }

                    val oldAnswersToFecth = NOE(result.result.oldAnswersKey) ?: return@launch
                    // Adding these ids means later upserts and clears also update their old-answer
                    // copies.
                    configs.oldAnswersToFetch.addAll(oldAnswersToFecth)
                    vlog("Fetch old Answers to show in Question Ui")
                    val oldAnswerResponse = remoteDataSource.getOldAnswers(oldAnswersToFecth)
                    // If the fetch fails, the old answers already stored are left unchanged.
                    if (oldAnswerResponse is Resource.Success)
                        localDb.oldAnswersDao.upsertAnswers(oldAnswerResponse.result.answers)
                    else vlog("Failed to fetch old answers", Log.ERROR)
                }
            }
        }
    }

    override fun postErrorToRemote(message: String) {
        // Reporting runs only when enabled through initDataPoints. The empty handler drops any
        // exception thrown while posting, so a failed error report ends quietly.
        if (configs.postErrorLogs) MainScope().launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            vlog(message, Log.ERROR)
            remoteDataSource.postError(message)
        }
    }

    /**
     * Retry trace with remainingTry = 2: the first remote failure leaves 1 and retries without
     * that id, the second leaves 0 and still retries, the third reaches -1 and stops. That is
     * three remote attempts at most, and every failure is reported.
     */
    override fun getCurrentQuestion(failedFromRemoteIds: List<String>, remainingTry: Int) {
        MainScope().launch(Dispatchers.IO) {
            val currentParentQuestionId =
                getCurrentQuestionByPriorityShownTimeAndAnsweredStatus(failedFromRemoteIds = failedFromRemoteIds)
                    ?: kotlin.run {
                        vlog("No question is there to ask in local db", Log.ERROR)
                        return@launch
                    }

            vlog("question to be asked Next - $currentParentQuestionId")

            val localData =
                localDb.parentQuestionsDao.getParentQuestionFromLocal(currentParentQuestionId)

            // The cached copy is shown at once while the remote copy is fetched. A remote success
            // then replaces it, and a retry after a failure may replace it with a different
            // question.
            if (localData != null) {
                vlog("Data of question to be asked (id :- $currentParentQuestionId) is available in localDb")
                setCurrentParentQuestion(localData)
            } else {
                vlog("Data of question to be asked (id :- $currentParentQuestionId) is NOT AVAILABLE in localDb", Log.ERROR)
            }

            when (val remoteData =
                remoteDataSource.getParentQuestionFromRemote(currentParentQuestionId)) {
                is Resource.Failure -> {
                    val remainingTry = remainingTry.dec()
                    if (remainingTry >= 0) {
                        vlog("Data of question (id :- $currentParentQuestionId) to be asked failed from remote [[[ $remainingTry try remaining ]]], so try new questions", Log.ERROR)
                        getCurrentQuestion(
                            failedFromRemoteIds = failedFromRemoteIds + currentParentQuestionId,
                            remainingTry = remainingTry
                        )
                    } else {
                        vlog("Data of question (id :- $currentParentQuestionId) to be asked failed from remote, no more tries available", Log.ERROR)
                    }
                    postErrorToRemote("$currentParentQuestionId failed to load, error:- ${remoteData.exception.message?.substringBefore("\n")}")
                }

                Resource.Loading -> {
                    TODO()
                }

                is Resource.Success -> {
                    vlog("got Data of question to be asked from remote")
                    //if success, then
                    setCurrentParentQuestion(remoteData.result)
                    // The fresh remote copy is saved so the next pass can show it straight from
                    // the local database.
                    localDb.parentQuestionsDao.updateParentQuestion(remoteData.result)
                }
            }
        }
    }

    /**
     * Each recursion excludes the parents already found to be fully answered, so the depth is at
     * most the number of such parents. A parent with no answer rows counts as one child with zero
     * answers, since 1 > 0, and is therefore returned.
     */
    private suspend fun getCurrentQuestionByPriorityShownTimeAndAnsweredStatus(
        fullyAnsweredParentIds: List<String> = emptyList(),
        failedFromRemoteIds: List<String> = emptyList()
    ): String? {
        val parentId = localDb.questionHistoryDao.getCurrentQuestionIdExcludingFullyAnswered(
            fullyAnsweredParentIds,
            failedFromRemoteIds
        ) ?: return null

        val answers = localDb.answersDao.getAnswersByParentQuestionId(parentId)
        // The smallest childQuestionCount among the rows is used as the number of children. For
        // example, with a count of 3 and two answer rows, 3 > 2, so the parent still needs answers
        // and is returned.
        val childQCount = answers.minOfOrNull { it.childQuestionCount } ?: 1
        if (childQCount > answers.size) {
            //User need to answer this question... means not fully answered
            return parentId
        }
        //Since this parentId is added, more new questions can be called
        return getCurrentQuestionByPriorityShownTimeAndAnsweredStatus(
            fullyAnsweredParentIds + parentId,
            failedFromRemoteIds
        )
    }

    override fun initQuestionsApi() {
        // Any exception escaping this coroutine clears the current question, just as an API
        // failure does.
        MainScope().launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> setCurrentParentQuestion(null) }) {
            when (val result = remoteDataSource.getAvailableQuestions()) {
                is Resource.Failure -> {
                    vlog("Api to fetch available questions Failed", Log.ERROR)
                    setCurrentParentQuestion(null)
                }

                Resource.Loading -> {
                    TODO()
                }

                is Resource.Success -> {
                    vlog("Questions api successful")
                    val latestQuestions = result.result.questions
                    val latestQuestionsId = latestQuestions.map { it.questionId }
                    val oldQuestionsLocalData =
                        localDb.questionHistoryDao.getQuestionsHistory(latestQuestionsId)
                    // Stored history is merged with the latest list and saved before selection, so
                    // getCurrentQuestion uses the new priorities and show counts.
                    val updatedQuestionsList =
                        oldQuestionsLocalData.updatePriorityAndShowCount(latestQuestions)
                    localDb.questionHistoryDao.addQuestions(updatedQuestionsList)
                    vlog("Updated old questions Priority and Max Show Count")

                    // History for questions no longer offered is removed before a question is
                    // chosen, so those questions cannot be picked.
                    localDb.questionHistoryDao.deleteRecordsExceptIds(latestQuestionsId)

                    // If available question is found change currentParentQuestion
                    getCurrentQuestion()

                    // The call is skipped when NOE yields null.
                    NOE(localDb.questionHistoryDao.getQuestionIdsExceededShowLimit())?.let {
                        remoteDataSource.postQuestionsExceededShowCount(
                            ShownCountExceededList(
                                it
                            )
                        )
                    }
                    // Cached parent questions and answers are pruned against the latest question
                    // ids, after selection has already started.
                    localDb.parentQuestionsDao.deleteUnusedParentQuestions(latestQuestionsId)
                    localDb.answersDao.deleteUnusedAnswers(latestQuestionsId)
                }
            }
        }
    }

    override fun markQuestionAsAttempted(parentQuestionId: String) {
        MainScope().launch(Dispatchers.IO) {
            preference.updateSession(true)
            // The question is cleared from configs after it is marked, so it is no longer offered
            // as the current question.
            localDb.questionHistoryDao.markQuestionAsAttempted(parentQuestionId)
            setCurrentParentQuestion(null)
        }
    }

    /**
     * A null offset counts as satisfied, and both checks must pass. Session example: an offset of
     * 3 with a stored session of 2 fails. Time example in milliseconds: an offset of 60000, a
     * stored time of 100000 and a current time of 130000 gives 30000, which is less than 60000, so
     * the check fails.
     */
    override fun checkIfTimeAndSessionIsValid(metaData: MetaData): Boolean {
        val isSessionValid = metaData.appSessionOffset?.let {
            preference.getInt("session") >= it
        } ?: true
        val isTimeElapsed = metaData.questionOffsetTime?.let {
            val currentTime = Date().time
            val previousTime = preference.getLong("time")
            currentTime - previousTime >= it
        } ?: true
        return isTimeElapsed && isSessionValid
    }

    override fun isUserLoggedIn(): Boolean {
        return preference.isUserLoggedIn()
    }

    override fun initDataPoints(
        bearerTokens: Pair<String, String>,
        postErrorLogs: Boolean,
        context: Context,
        defaultQueries: Map<String, String>
    ) {
        preference.saveTokens(bearerTokens)
        configs.postErrorLogs = postErrorLogs
        configs.applicationContext = context
        // The caller's map is copied and then given fixed dp_version and android_version entries.
        // These override any caller values for the same keys, so {"dp_version":"7","a":"b"}
        // becomes dp_version "1" while "a" is kept.
        configs.defaultQueries = defaultQueries.toMutableMap().apply {
            put("dp_version", "1")
            put("android_version", Build.VERSION.RELEASE)
        }.let { it.toMap() }
    }

    override fun logOutUser() {
        vlog("User credentials have been deleted and user is loggedOut")

        // The message above is logged before this coroutine actually clears anything. The current
        // question is cleared first, then every table.
        MainScope().launch(Dispatchers.Default) {
            configs.currentQuestion = null
            localDb.clearAllTables()
            try {
                preference.nukePreference()

            } catch (e: IllegalStateException) {
                vlog("recursive clear tabs in logout user", Log.ERROR)
            }
            preference.updateSession()
        }
    }

    override suspend fun addImagesToStorage(imageUri: String): Resource<ImageUploadResponse> {
        return remoteDataSource.addImagesToStorage(imageUri)
    }

    override fun getImageBitmapAsync(imageUrl: String): Deferred<Bitmap?> {
        return MainScope().async(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            try {
                // The database cache is checked first, and the image is loaded over the network
                // only on a cache miss. A drawable that is not a BitmapDrawable throws during the
                // cast, and the catch below turns that into a null result.
                return@async localDb.cacheImageDao.getBitmap(imageUrl) ?: run {
                    ImageRequest.Builder(configs.applicationContext).data(imageUrl).build()
                        .let {
                            when (val image = imageLoader.execute(it)) {
                                is ErrorResult -> null
                                is SuccessResult -> (image.drawable as BitmapDrawable).bitmap
                            }
                        }?.apply {
                            // The download is cached in its own coroutine, so the caller gets the
                            // bitmap without waiting for the write.
                            MainScope().launch(Dispatchers.IO) {
                                BitmapCacheStore(this@DataPointsRepositoryImpl, this@apply, imageUrl).store()
                            }
                        }
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun getOldAnswerAsync(childQuestionId: String): Deferred<AnswerRemote?> {
        // No dispatcher is given, so the lookup runs in MainScope's own context.
        return MainScope().async { localDb.oldAnswersDao.getAnswer(childQuestionId) }
    }

    override fun enqueueWorker() {
        workerManager.updateWorkerTime()
    }

    override fun processAndShowExitAnimation(answers: List<String>, exitAnimData: ExitAnimData) {
        MainScope().launch(Dispatchers.IO) {
            ProcessAndShowExitAnimationAction(answers, exitAnimData, this@DataPointsRepositoryImpl).run()
        }
    }

    override suspend fun collectAndPlayExitAnimation(
        playFile: (String) -> Unit, playUrl: (String) -> Unit
    ) {
        // The first value of each pair chooses the kind of playback: true plays a file, false
        // plays a URL. This suspends for as long as the flow keeps emitting.
        configs.showExitAnimFlow.collect {
            if (it.first) playFile(it.second) else playUrl(it.second)
        }
    }

    override suspend fun postUserAnswersToRemote(): Boolean {
        // Parents that have no answer rows drop out of the grouping and are left out of the post.
        val allQuestions = localDb.questionHistoryDao.getAllQuestionIds()
        val allAnwswers = localDb.answersDao.getAnswersByParentQuestionIds(allQuestions)
            .groupBy { it.parentQuestionId }
        val answersForPosting = mutableListOf<UserDataAnswer>()

        allAnwswers.forEach { (parentId, answers) ->
            val childCount = answers.minOfOrNull { it.childQuestionCount } ?: return@forEach
            // For example, with a child count of 3 and three rows of which two have answer ids,
            // answerSize ends at 2, and the parent is posted as not complete because 2 < 3.
            var answerSize = 0
            // counts the child questions that have at least one answer
            val answerMap = answers.associate {
                if (it.answerIds.isNotEmpty()) answerSize++
                Pair(it.childQuestionId, it.answerIds)
            }
            answersForPosting.add(
                UserDataAnswer(
                    parentId,
                    answerSize >= childCount,
                    answerMap
                )
            )
        }
        // The request body has one key, "answers", holding one entry per answered parent.
        val responseBody = mapOf(Pair("answers", answersForPosting))
        // Returns true only on success, and a failure leaves the local answers untouched.
        return when (remoteDataSource.postUserAnswer(responseBody)) {
            is Resource.Failure -> {
                vlog("failed to post answer of questions", Log.ERROR)
                false
            }

            Resource.Loading -> {
                TODO()
            }

            is Resource.Success -> {
                vlog("successfully posted answer of questions")
                true
            }
        }
    }

    override fun setCurrentParentQuestion(parentQuestion: ParentQuestion?) {
        // The current question lives in the shared configs object, so every reader of configs sees
        // the change. A null value means no question is shown.
        configs.currentQuestion = parentQuestion
    }

    override fun getCurrentParentQuestion(): ParentQuestion? = configs.currentQuestion

    override fun deleteAnswersNotInNewParent(parentQuestion: ParentQuestion) {
        // Fire-and-forget: the caller does not wait for the deletion to finish.
        MainScope().launch(Dispatchers.Default) {
            localDb.answersDao.deleteAnswersNotInNewParent(
                parentQuestion.parentQuestionId, parentQuestion.childQuestionIds
            )
        }
    }

    override fun exportData(exportData: ExportData) {
        MainScope().launch(Dispatchers.Default) {
            // The value is emitted in its own coroutine, so the caller never suspends while the
            // flow delivers it.
            configs.exportDataFlow.emit(exportData)
        }
    }

    override suspend fun collectExportData(function: (ExportData) -> Unit) {
        // collectLatest is used here; because the callback does not suspend, each value it starts
        // on is handled to the end.
        configs.exportDataFlow.collectLatest { function(it) }
    }

    override suspend fun observeEvent(function: (UserDataEvent) -> Unit) {
        configs.eventsFlow.collect { function(it) }
    }

    override suspend fun observeLogoutCall(logOut: () -> Unit) {
        // The emitted value is ignored: any emission, true or false, clears the current question
        // and then calls logOut.
        configs.logoutFlow.collect(object : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                setCurrentParentQuestion(null)
                logOut.invoke()
            }
        })
    }

    override fun postEvent(event: UserDataEvent) {
        // If the emit throws, the handler logs the event that was lost.
        MainScope().launch(Dispatchers.Default + CoroutineExceptionHandler { _, _ -> vlog(event.toString(), Log.ERROR) }) {
            configs.eventsFlow.emit(event)
        }
    }

    override fun setDefaultQueries(queries: Map<String, String>) {
        // These two entries must match the ones added in initDataPoints; otherwise later queries
        // would change shape after this call.
        configs.defaultQueries = queries.toMutableMap().apply {
            put("dp_version", "1")
            put("android_version", Build.VERSION.RELEASE)
        }.let { it.toMap() }
    }
}
