/*
 * Keeps the state of a question flow (parent questions, their child questions, the current answers
 * and each child's helper-data status) and connects the UI to the repository. initParentQuestion
 * must run first: it registers a parent and its children, merges local and remote answers into
 * answersMap, and then works out helper data for every child. updateAnswer and uploadImage change
 * answersMap, persist the change, clear the answers of dependent questions and recompute their
 * helper data. Helper-data results reach the UI through helperDataLiveData, and page moves go out
 * through moveToNextPageFlow. Most work runs in viewModelScope coroutines on the Default or IO
 * dispatchers, so the shared maps are touched from several threads.
 */
package com.data.userdata.ui.views.customView.viewModel

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.data.userdata.data.DataPointsRepository
import com.data.userdata.data.model.Answer
import com.data.userdata.data.model.AnswerRemote
import com.data.userdata.data.model.ChildQuestion
import com.data.userdata.data.model.ExportData
import com.data.userdata.data.model.HelperDataStatus
import com.data.userdata.data.model.NetworkException
import com.data.userdata.data.model.ParentQuestion
import com.data.userdata.data.model.Resource
import com.data.userdata.data.model.UserDataEvent
import com.data.userdata.ui.views.customView.view.ContainerType
import com.data.userdata.ui.views.recycler.model.UserDataInputs
import com.data.userdata.util.Utils
import com.data.userdata.util.Utils.NOE
import com.data.userdata.util.Utils.findFirstNotInMap
import com.data.userdata.util.Utils.getAllDependentQuestionData
import com.data.userdata.util.Utils.isNullOrEmptyOrBlank
import com.data.userdata.util.Utils.toDataInputs
import com.data.userdata.util.Utils.vlog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.util.concurrent.ConcurrentHashMap

internal class DataPointsViewModel(private val repository: DataPointsRepository) : ViewModel() {
    /**
     * Keyed by parentQuestionId and filled only by initParentQuestion. updateAnswer reads it for
     * childQuestionCount, and resetDependentChildAnswerAndHelperData reads it to find dependent
     * questions across every registered parent.
     */
    val parentQuestionsMap = mutableMapOf<String, ParentQuestion>() //constant
    /**
     * A concurrent map, because coroutines on both the Default and IO dispatchers write to it. A
     * child counts as answered only while it has an entry here; a cleared answer is removed, not
     * stored as empty.
     */
    val answersMap: MutableMap<String, Answer> = ConcurrentHashMap() //updated

    // every time a child question ui is drawn its helper data is calculated here.
    private val helperDataMap = mutableMapOf<String, HelperDataStatus>() // key is childQuestionId , value is HelperDataStatus
    /**
     * Starts as an empty map, so observers get an empty status set before any helper data is
     * worked out.
     */
    private val mHelperDataLiveData = MutableLiveData<Map<String, HelperDataStatus>>(mutableMapOf())
    val helperDataLiveData: LiveData<Map<String, HelperDataStatus>>
        get() = mHelperDataLiveData

    /**
     * Holds a child only when Utils.getProperChildUi gives a questionUi for the container type, so
     * a child can be in childQuestionsMap without being in this map.
     */
    val childQuestionsUiMap = mutableMapOf<String, MutableList<UserDataInputs>>() // key is childQuestionId

    // easy access for child question
    val childQuestionsMap = mutableMapOf<String, ChildQuestion>() //constants

    /**
     * Created with no replay and no extra buffer, so an emit reaches only collectors that are
     * active at that moment, and the event is lost if none are.
     */
    val moveToNextPageFlow: MutableSharedFlow<String> = MutableSharedFlow()

    /**
     * The catch covers only the synchronous steps. Failures inside the launched coroutine do not
     * reach it. openAt is called from a Default-dispatcher thread.
     */
    fun initParentQuestion(containerType: ContainerType, parentQuestion: ParentQuestion, openAt: (idx: Int) -> Unit) {
        try {
            vlog("initialize parent question in viewmodel")
            repository.markQuestionAsAttempted(parentQuestion.parentQuestionId)
            parentQuestionsMap[parentQuestion.parentQuestionId] = parentQuestion
            parentQuestion.childQuestions.forEach {
                // A child whose UI can't be resolved for this container type is still added to
                // childQuestionsMap below.
                Utils.getProperChildUi(it.ui, containerType)?.questionUi?.toDataInputs()?.let { childUi ->
                    childQuestionsUiMap[it.childQuestionId] = childUi
                }
                childQuestionsMap[it.childQuestionId] = it
            }

            // Answers are merged first, because both the search for the first unanswered child and
            // the helper-data decisions read answersMap.
            viewModelScope.launch(Dispatchers.Default) {

                updateAnswerFromParentQuestionAndLocal(parentQuestion)
                // open on the question which is unanswered
                parentQuestion.childQuestions.findFirstNotInMap(answersMap.keys)?.let { idx ->
                    openAt(idx)
                }

                updateHelperDataForUpdatedAnswers(parentQuestion)

            }
            // Called right after launch returns, without waiting for the coroutine above to
            // finish.
            repository.deleteAnswersNotInNewParent(parentQuestion)
        } catch (e: Exception) {
            vlog("Exception in initParentQuestion", Log.ERROR)
            postError("Exception in initParentQuestion")
        }
    }

    /**
     * Local answers take priority over remote ones. A local answer with ids goes into answersMap,
     * and a local answer with no ids keeps its child unanswered. A remote answer is written only
     * for a child that has neither. Example: local {c1:[a], c2:[]} and remote {c1:[b], c2:[x],
     * c3:[y]} give answersMap c1:[a] and c3:[y], and c3 is also inserted into the local DB.
     */
    private suspend fun updateAnswerFromParentQuestionAndLocal(parentQuestion: ParentQuestion) {
        val answerQuesToBeUpdated = mutableListOf<String>()
        val updatedAnswerQues = mutableListOf<String> ()
        val parentQuestionId = parentQuestion.parentQuestionId
        // Stored as childQuestionCount on every Answer created for this parent.
        val totalQues = parentQuestion.childQuestionIds.size
        repository.getLocalAnswersForChildQuestions(parentQuestion.childQuestionIds).NOE()
            ?.let { localAnswers ->
                vlog("old answer available in local db for child questions ${localAnswers.map { it.childQuestionId }}")
                localAnswers.forEach { ans ->
                    if (ans.answerIds.isEmpty()) {
                        answerQuesToBeUpdated.add(ans.childQuestionId)
                    } else {
                        answersMap[ans.childQuestionId] = ans
                        updatedAnswerQues.add(ans.childQuestionId)
                    }
                }
            } ?: run {
            vlog("No local answer for (id :- ${parentQuestionId} ), has to be a never answered question or new session or bug")
        }

        val remoteAns = parentQuestion.answers

        if (remoteAns.isEmpty()) {
            vlog("No remote answer for this question, has to be a new question or sync issue", Log.ERROR)
        } else {
            vlog("remote answer available, will try to update answer without local conflict, on wrong options, answer won't be selected in ui")

        }

        // Remote entries that isNullOrEmptyOrBlank rejects are dropped before merging.
        remoteAns.filterValues { answerIds ->
            !answerIds.isNullOrEmptyOrBlank()
        }.let { validAnswers ->
            validAnswers.forEach { (childQuestionId, answerIds) ->
                if (!(childQuestionId in updatedAnswerQues && answersMap[childQuestionId] != null || childQuestionId in answerQuesToBeUpdated)) {
                    Answer(
                        childQuestionId = childQuestionId,
                        answerIds = answerIds,
                        parentQuestionId = parentQuestionId,
                        childQuestionCount = totalQues
                    ).also {
                        repository.insertAnswerToLocalDB(it)
                        answersMap[childQuestionId] = it
                    }
                }
            }
        }
    }

    /**
     * Each child's status is worked out in its own coroutine, so the results can be posted in any
     * order.
     */
    private fun updateHelperDataForUpdatedAnswers(parentQuestion: ParentQuestion) {
        vlog("Answer Map was updated, so update the updated and its dependent answer's helper data")
        parentQuestion.childQuestions.forEach {
            updateHelperDataForAChildQuestion(parentQuestion.childQuestionIds, it)
        }
    }

    /**
     * Chooses one status per child, in this order. Static helperData gives Success.
     * fetchDirectHelper fetches with no answers. Having no helper keys gives NotRequired.
     * Otherwise every helper key must already have an answer before a fetch. Example: keys [q1,
     * q9] with this parent's ids [q1, q2]: q1 matches, so if q9 is unanswered the status is
     * PreviousNotAnswered, not the Failure used when no key belongs to this parent.
     */
    private fun updateHelperDataForAChildQuestion(childQuestionIds: List<String>, childQuestion: ChildQuestion) {

        val exceptionHandler = CoroutineExceptionHandler { _, _ ->
            val msg = "Exception in updateHelperDataForAChildQuestion ${childQuestion.childQuestionId}"
            vlog(msg, Log.ERROR)
            postError(msg)
        }

        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {

            if (!childQuestion.helperData.isNullOrEmpty()) {
                // helper data is provided in the question only
                vlog("child question : ${childQuestion.childQuestionId}, helper data is provided statically in parent question")
                postHelperData(
                    childQuestion.childQuestionId,
                    HelperDataStatus.Required(Resource.Success(childQuestion.helperData))
                )
            } else {
                if (childQuestion.fetchDirectHelper == true) {
                    // fetch from helper api without answers
                    vlog("child question : ${childQuestion.childQuestionId}, fetchDirectHelper is set to true, so collect helper data from backend directly")
                    fetchHelperData(childQuestion.childQuestionId, null)
                } else {
                    val helperKeys = childQuestion.childHelperQuestionIds
                    if (helperKeys.isNullOrEmpty()) {
                        // this means helper key itself is not present, so no need to fetch helper
                        vlog("child question : ${childQuestion.childQuestionId}, helper data is not provided statically in parent question and no helper keys are present too, which should mean question don't need helper data")
                        postHelperData(childQuestion.childQuestionId, HelperDataStatus.NotRequired)
                    } else {
                        // Even one key belonging to the current parent is enough for this branch.
                        // A missing answer here is expected, because that question may still lie
                        // ahead.
                        if (helperKeys.any { it in childQuestionIds }) {
                            if (helperKeys.all { it in answersMap.keys }) {
                                vlog("child question : ${childQuestion.childQuestionId}, all dependent helper keys were already answered")
                                // The answers follow answersMap's iteration order, not the order
                                // of childHelperQuestionIds.
                                val helperAns = answersMap.filterKeys { it in childQuestion.childHelperQuestionIds!! }.values.toList()
                                // all helper key is answered , send answer
                                fetchHelperData(childQuestion.childQuestionId, helperAns)
                            } else {
                                // all required answer is not here as this question(helper key) is ahead of current question so please wait if there is helper data...
                                vlog("child question : ${childQuestion.childQuestionId}, all dependent helper keys were not answered yet, should answer them first", Log.ERROR)
                                postHelperData(childQuestion.childQuestionId, HelperDataStatus.PreviousNotAnswered)

                            }
                        } else {
                            if (helperKeys.all { it in answersMap.keys }) {
                                // helper keys are not in parent question(previous), so just send the ans and fetch the helper data
                                vlog("child question : ${childQuestion.childQuestionId}, all helper keys answer are present in parent question")
                                val helperAns = answersMap.filterKeys { it in childQuestion.childHelperQuestionIds!! }.values.toList()
                                fetchHelperData(childQuestion.childQuestionId, helperAns)
                            } else {
                                // answers for helper keys are missing, so cannot fetch helper data
                                vlog("child question : ${childQuestion.childQuestionId}, helper keys answer are missing , could've set fetch direct answer to true in child question but that's not set too", Log.ERROR)
                                // Missing answers for keys outside this parent are treated as an
                                // error. The child gets a Failure status, and the question is also
                                // reported remotely.
                                postHelperData(
                                    childQuestion.childQuestionId,
                                    HelperDataStatus.Required(
                                        Resource.Failure(NetworkException.SerializationException("Error: Missing answers for fetching helper data"))
                                    )
                                )
                                // this is an exception so send it to error report
                                repository.postErrorToRemote(
                                    childQuestion.toString() + " :- backend pledged to give all required answers for id :- ${childQuestion.childQuestionId} , but some answers missing"
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts Loading before the request so the UI can show progress, and then replaces it with the
     * outcome. A null helperDataKeys means the fetch is made without answers.
     */
    private fun fetchHelperData(childQuestionId: String, helperDataKeys: List<Answer>?) {
        viewModelScope.launch(Dispatchers.IO) {
            postHelperData(childQuestionId, HelperDataStatus.Required(Resource.Loading))
            val response = repository.getHelperDataFromRemoteForSelectedAnswer(childQuestionId, helperDataKeys)

            when (response) {
                is Resource.Failure -> {
                    vlog("tried to fetch helper data for child : $childQuestionId but failed, could be wrong option or backend don't have data", Log.ERROR)
                    // Every failure is posted with the same generic SerializationException,
                    // whatever the response's own exception was.
                    postHelperData(
                        childQuestionId,
                        HelperDataStatus.Required(
                            Resource.Failure(NetworkException.SerializationException("Failed to fetch helper data"))
                        )
                    )
                }
                Resource.Loading -> TODO()
                is Resource.Success -> {
                    vlog("Updated helper data successfully for child : $childQuestionId")
                    postHelperData(childQuestionId, HelperDataStatus.Required(Resource.Success(response.result)))
                }
            }
        }

    }

    /**
     * Synchronized because several IO coroutines post statuses at once, and helperDataMap is a
     * plain map.
     */
    private fun postHelperData(childQuestionId: String, helperDataStatus: HelperDataStatus) {
        synchronized(helperDataMap) {
            helperDataMap[childQuestionId] = helperDataStatus
            // Always posts a snapshot of the map holding every child's latest status. postValue keeps
            // only the last pending value, but since that value is the whole map, no child's status
            // is lost.
            mHelperDataLiveData.postValue(helperDataMap.toMap())
        }
    }

    /**
     * Returns true only when the stored answer has a non-empty answerIds list. The emit runs in a
     * coroutine started after this returns, so the caller gets the result before any collector
     * sees the event.
     */
    fun shouldMoveToNextPage(childQuestionId: String): Boolean {
        return (!answersMap[childQuestionId]?.answerIds.isNullOrEmpty()).also {
            if (it) {
                vlog("Moving to next page, Question Answered")

                viewModelScope.launch(Dispatchers.Default) {
                    moveToNextPageFlow.emit(childQuestionId)
                }
            } else {
                vlog("No answer is present, enter/select any answer", Log.ERROR)

            }
        }
    }

    /**
     * A null or empty answer clears the child only when it currently has one. A non-empty answer
     * is saved only when its JSON differs from the stored one. Each real change is persisted,
     * clears dependent answers, recomputes their helper data and enqueues the repository worker.
     */
    fun updateAnswer(parentQuestionId: String, childQuestionId: String, answer: List<String>?) {
        vlog("update answer childQuestion :- $childQuestionId, answer :- $answer")

        val exceptionHandler = CoroutineExceptionHandler { _, _ ->
            val msg = "Exception in updateAnswer ${childQuestionId}, answer :- $answer"
            vlog(msg, Log.ERROR)
            postError(msg)
        }

        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            if (answer == null || answer.isEmpty()) {
                if (answersMap[childQuestionId] == null) {
                    vlog("answer same as old no need to update")
                } else {
                    vlog("update answer to null and delete local answer", Log.ERROR)
                    // Removed from memory before the DB update and the dependent reset, so any
                    // helper recompute that follows already sees this child as unanswered.
                    answersMap.remove(childQuestionId)

                    repository.setAnswerToEmptyInLocalDb(childQuestionId)
                    resetDependentChildAnswerAndHelperData(childQuestionId)
                    repository.enqueueWorker()
                }
            } else {
                // save ans in views and local db
                val newAns = Answer(
                    childQuestionId = childQuestionId,
                    parentQuestionId = parentQuestionId,
                    childQuestionCount = parentQuestionsMap[parentQuestionId]?.childQuestionIds?.size ?: 0,
                    answerIds = answer
                )

                // If there is no old answer, this encodes null, which never equals an Answer.
                // childQuestionCount is part of the comparison, so a changed count also counts as a
                // new answer.
                val oldAns = Json.Default.encodeToString(answersMap[childQuestionId])
                val newAnsJson = Json.Default.encodeToString(newAns)

                if (oldAns == newAnsJson) {
                    vlog("answer same as old no need to update")
                } else {
                    // Stored before shouldMoveToNextPage is called below, because that check reads
                    // this map and would otherwise see the old answer.
                    answersMap[childQuestionId] = newAns

                    childQuestionsMap[childQuestionId]?.let {
                        it.exitAnimData?.let { exitAnimData ->
                            repository.processAndShowExitAnimation(answer, exitAnimData)
                        }
                        // Page moves happen only for children flagged autoScrollWhenSubmitted.
                        // Otherwise the UI has to call shouldMoveToNextPage itself.
                        if (it.autoScrollWhenSubmitted == true) {
                            shouldMoveToNextPage(childQuestionId)
                        }
                    }

                    repository.upsertAnswerToLocalDB(newAns)

                    resetDependentChildAnswerAndHelperData(childQuestionId)

                    vlog("answer updated in views and localdb")

                    repository.enqueueWorker()
                }
            }
        }
    }

    /**
     * Suspends for as long as the repository keeps collecting. The two callbacks receive a file
     * path or a URL.
     */
    suspend fun collectAndPlayExitAnimation(playFile: (path: String) -> Unit, playUrl: (url: String) -> Unit) {
        repository.collectAndPlayExitAnimation({ playFile(it) }, { playUrl(it) })
    }

    /**
     * Clears the answers of every question that depends on this child, in the local DB and in
     * answersMap, and then recomputes their helper data. Clearing comes first so that each
     * recompute sees those prerequisites as missing. Each pair's first element is used as the list
     * of child ids that the second element's child question is checked against.
     */
    private fun resetDependentChildAnswerAndHelperData(childQuestionId: String) {
        // reset answer and helper data dependent question's helper data

        val exceptionHandler = CoroutineExceptionHandler { _, _ ->
            val msg = "Exception in updateHelperDataForAChildQuestion ${childQuestionId}"
            vlog(msg, Log.ERROR)
            postError(msg)
        }

        viewModelScope.launch(Dispatchers.Default + exceptionHandler) {
            val dependentUpdateData = getAllDependentQuestionData(parentQuestionsMap.values.toList(), childQuestionId)
            if (dependentUpdateData.isNotEmpty()) {
                vlog("update dependent question of child question's helper data id :- $childQuestionId , FYI all dependent question's answer saved views and local data will be erased")
            }
            val dependentChildQuestionIds = dependentUpdateData.map { it.second.childQuestionId }
            repository.setAnswersToEmptyInLocalDb(dependentChildQuestionIds)
            dependentChildQuestionIds.forEach { dependentId ->
                answersMap.remove(dependentId)
            }
            dependentUpdateData.forEach {
                // Each dependent starts its own coroutine, so this coroutine does not wait for the
                // new statuses.
                updateHelperDataForAChildQuestion(it.first, it.second)
            }
        }
    }

    /**
     * Sends the message to the repository's remote error report only. Nothing is shown in the UI.
     */
    fun postError(message: String) {
        repository.postErrorToRemote(message)
    }

    /**
     * Stores the uploaded image's URL as the child's answer. On a failure, or on a success with no
     * URL, it clears the answer through updateAnswer instead. showToast is called on an
     * IO-dispatcher thread.
     */
    fun uploadImage(uri: String, childQuestionId: String, parentQuestionId: String, showToast: (s: String) -> Unit) {
        val exceptionHandler = CoroutineExceptionHandler { _, _ ->
            val msg = "Exception in uploadImage ${childQuestionId}"
            vlog(msg, Log.ERROR)
            postError(msg)
        }

        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            when (val response = repository.addImagesToStorage(uri)) {
                is Resource.Failure -> {
                    vlog("failed to upload image", Log.ERROR)
                    updateAnswer(parentQuestionId, childQuestionId, null)
                    // Only a NoInternetConnection failure gets the internet message. Every other
                    // failure is reported as an image-size problem.
                    if (response.exception is NetworkException.NoInternetConnection) {
                        showToast("Failed To Upload Image. Please Turn ON Your Internet")
                    } else {
                        showToast("Failed To Upload Image. Upload Image in Lesser Size")
                    }
                }
                Resource.Loading -> TODO()
                is Resource.Success -> {
                    // Only the first returned item's imageUrl is used.
                    response.result.data.getOrNull(0)?.imageUrl?.let { imageUrl ->
                        vlog("Image upload successful")
                        updateAnswer(parentQuestionId, childQuestionId, listOf(imageUrl))
                        showToast("Image Uploaded Successfully")
                    } ?: run {
                        vlog("Posting image succeeded but no response found", Log.ERROR)
                        updateAnswer(parentQuestionId, childQuestionId, null)
                        showToast("Failed To Upload Image. Something Went Wrong. Try Again Later")
                        // A success with no URL is also reported remotely, with the returned data
                        // attached.
                        postError("failed to upload image, success but no url found :- ${response.result.data}")
                    }
                }
            }
        }
    }

    /**
     * Returns the repository's Deferred as it is, and the caller awaits the bitmap, which may be
     * null.
     */
    fun getBitmap(url: String): Deferred<Bitmap?> {
        return repository.getImageBitmapAsync(url)
    }


    /**
     * Returns the repository's Deferred for the child's previous remote answer, which may be null.
     */
    fun getOldAnswer(childQuestionId: String): Deferred<AnswerRemote?> {
        vlog("get old answers for childQuestionId :- $childQuestionId")

        return repository.getOldAnswerAsync(childQuestionId)
    }


    /**
     * Only calls repository.getCurrentQuestion. No state in this view model is reset here.
     */
    fun setNewParentQuestion() {
        repository.getCurrentQuestion()
    }

    /**
     * Passes the export straight to the repository.
     */
    fun exportData(exportData: ExportData) {
        repository.exportData(exportData)
    }

    /**
     * Passes the event straight to the repository.
     */
    fun postEvent(event: UserDataEvent) {
        repository.postEvent(event)
    }
}
