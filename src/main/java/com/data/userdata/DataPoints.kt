/*
 * Wires a host app to a question-asking flow: it starts Koin, resolves a DataPointsRepository from
 * the init data, and hooks a Lifecycle observer into activity callbacks. The Lifecycle tracks the
 * current screen and calls back into askQuestion, which shows the repository's current
 * ParentQuestion as a bottom sheet, dialog or activity. Repository streams for export data, events
 * and logout calls are collected in background coroutines and forwarded to the host's callbacks.
 * Login state is driven by loggedIn and loggedOut, which guard initQuestions and repository logout
 * with a tri-state flag.
 */
@file:OptIn(KoinInternalApi::class)

package com.data.userdata

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.data.userdata.data.DataPointsRepository
import com.data.userdata.data.model.DataPointsInitData
import com.data.userdata.data.model.ExportData
import com.data.userdata.data.model.ParentQuestion
import com.data.userdata.data.model.UserDataEvent
import com.data.userdata.di.dataPointsModule
import com.data.userdata.ui.model.ScreenReference
import com.data.userdata.ui.views.customView.view.ContainerType
import com.data.userdata.ui.views.customView.view.activity.DataPointsActivity
import com.data.userdata.ui.views.customView.view.activity.Lifecycle
import com.data.userdata.ui.views.customView.view.fragment.DataPointsBottomSheet
import com.data.userdata.ui.views.customView.view.fragment.DataPointsDialog
import com.data.userdata.util.Utils.vlog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.startKoin
import org.koin.core.parameter.parametersOf

/**
 * The function parameters are host callbacks: they are handed to the repository's collectors or to
 * Lifecycle and are only invoked from there. getDataPointsInitData is kept as a field because it
 * is read again on each initQuestions run.
 */
class DataPoints(
    val application: Application,
    postEvents: (UserDataEvent) -> Unit,
    forceUserToLogin: (Boolean) -> Unit,
    logoutUser: () -> Unit,
    exportData: (ExportData) -> Unit,
    private val getDataPointsInitData: () -> DataPointsInitData,
) {

    /**
     * Tri-state. null means neither loggedIn nor loggedOut has run yet, so the first call of
     * either one does its work. For example: loggedIn sets true and inits; loggedIn again only
     * logs; loggedOut sets false; loggedIn inits again.
     */
    private var dataPointsInitialized: Boolean? = null
    /**
     * Read lazily by Lifecycle through getContainerType. It is overwritten by the remote metadata
     * in initQuestions and falls back to BOTTOM_SHEET when the metadata has none.
     */
    internal var containerType: ContainerType = ContainerType.BOTTOM_SHEET
    /**
     * Assigned inside the startKoin block in init, so every member below may use it once
     * construction finishes.
     */
    lateinit var repository: DataPointsRepository

    /**
     * A question's own containerType wins over the container Lifecycle passes in. With none, the
     * passed value is used. If the repository has no current question, nothing is shown and only
     * an error is logged.
     */
    internal val lifecycle: Lifecycle by lazy {
        Lifecycle(
            getContainerType = { containerType },
            askQuestion = { container, screenName ->
                repository.getCurrentParentQuestion()?.let { parentQuestion ->
                    askQuestion(
                        containerType = parentQuestion.containerType ?: container,
                        screenName = screenName,
                        parentQuestion = parentQuestion
                    )
                } ?: run {
                    vlog("Trying to ask question in $screenName but there is no question available", Log.ERROR)
                }
            },
            forceToLoginUser = forceUserToLogin,
        )
    }
    private val dataPointsScope : CoroutineScope by lazy { CoroutineScope(CoroutineName("dataPointsScope")) }



    init {
        // Everything that depends on the repository runs inside this block, after the repository
        // is assigned.
        startKoin {
            vlog("init Koin")
            androidLogger()
            androidContext(application.applicationContext)
            modules(dataPointsModule)
            val data = getDataPointsInitData()
            // The repository is created with four parameters in this order: application, API base
            // URL, storage base URL, storage auth key.
            repository = application.getKoinScope().get<DataPointsRepository> {
                parametersOf(
                    application, data.baseUrlApis,data.baseUrlStorage, data.storageAuthKey
                )
            }
            // First init with the startup data. initQuestions repeats this with freshly read data
            // on each login.
            repository.initDataPoints(
                bearerTokens = data.bearer, postErrorLogs = data.postErrorLogs, context = application.applicationContext, defaultQueries = data.defaultQuery
            )
            // This first touch of lifecycle creates it. After registration it receives activity
            // callbacks and starts from the repository's current login state.
            dataPointsScope.launch(Dispatchers.Default) {
                application.registerActivityLifecycleCallbacks(lifecycle)
                lifecycle.setLoginState(repository.isUserLoggedIn())
            }
            // Local force-to-login screens are pushed into Lifecycle at startup.
            // getForceToLoginScreen makes the same call with false.
            repository.getForceToLoginScreensFromLocal(true) {
                lifecycle.updateForceToLoginData(it)
            }

            // Each collector runs on IO in its own MainScope, which is never cancelled here, so it
            // lives as long as the process.
            MainScope().launch(Dispatchers.IO) {
                repository.collectExportData(exportData)
            }
            MainScope().launch(Dispatchers.IO) {
                repository.observeEvent(postEvents)
            }
            // Only the logout observer gets a handler. A failure there is logged without the
            // exception's message.
            val handler = CoroutineExceptionHandler { _, _ ->
                vlog("exception in logout observer",Log.ERROR)
            }
            MainScope().launch(Dispatchers.IO + handler) {
                // Local state is reset through loggedOut before the host is told through
                // logoutUser. Because of the flag guard, a host that then calls loggedOut itself
                // causes no second repository logout.
                repository.observeLogoutCall {
                    loggedOut()
                    logoutUser()
                }
            }
        }

    }

    /**
     * Same call as in init but with false. The result likewise replaces Lifecycle's force-to-login
     * data.
     */
    fun getForceToLoginScreen() {
        vlog("Fetch force to login screen from remote")
        repository.getForceToLoginScreensFromLocal(false) {
            lifecycle.updateForceToLoginData(it)
        }
    }

    /**
     * Runs in the background and returns at once. When the user is logged in, it updates
     * Lifecycle's screen list and containerType from remote metadata. Otherwise it only marks
     * Lifecycle as logged out.
     */
    private fun initQuestions() {
        vlog("initialize DataPoints Api")
        vlog(
            """
        For your understanding:
        ParentQuestionId -> generated unique key for a parent question
        ChildQuestionId -> generated unique key for a child question
        HelperData -> these are the suggestions for a question,
                       this object is nothing but a list of suggested answers.
                       In this list, the user will select an answer.
        HelperKey -> to fetch helper data, you need to add some queries.
                     Those queries are helperKey, e.g., for fetching a list of districts,
                     the helperKey is state. So, if you need district helper data,
                     you should pass helperKey "state" as a query param,
                     and the value of "state" has to be entered too (e.g., TamilNadu -> "tn").
    """,
            Log.WARN
        )
        // Init data is read again here rather than reused, so tokens or queries that changed since
        // construction are applied.
        dataPointsScope.launch (Dispatchers.IO){
            val data = getDataPointsInitData()
            repository.initDataPoints(
                bearerTokens = data.bearer,
                postErrorLogs = data.postErrorLogs,
                context = application.applicationContext,
                defaultQueries = data.defaultQuery
            )
            if (repository.isUserLoggedIn()) {
                lifecycle.setLoginState(true)

                // A null metadata result clears the screen list and resets containerType to
                // BOTTOM_SHEET instead of keeping earlier values.
                repository.getMetaDataFromRemote { metaData ->
                    lifecycle.updateScreenData(metaData?.screensData ?: emptyList())
                    containerType = metaData?.containerType ?: ContainerType.BOTTOM_SHEET
                }
            } else {
                lifecycle.setLoginState(false)
                vlog("User not loggedIn, force user to logIn")
            }
        }

    }

    /**
     * Runs on the main thread because fragment transactions and startActivity need it. The
     * question is shown only if Lifecycle's current screen still matches screenName when the
     * coroutine runs.
     */
    internal fun askQuestion(
        containerType: ContainerType,
        screenName: String,
        parentQuestion: ParentQuestion
    ) {
        // Exceptions are logged and posted to remote; without a message, the exception itself is
        // reported.
        val handler = CoroutineExceptionHandler { _, ex ->
            (ex.message ?: ex.toString()).let {
                vlog(
                    "exception in askQuestion. message:- $it",
                    Log.ERROR
                )
                repository.postErrorToRemote("exception in askQuestion. message :- $it")
            }
        }
        vlog("ask question in $screenName screen")
        MainScope().launch(context = Dispatchers.Main + handler) {
            when (val reference = lifecycle.currentScreenReference) {
                is ScreenReference.Activity -> {
                    // The match is on the unqualified class name. For example, screenName
                    // "HomeActivity" matches any activity class named HomeActivity, whatever its
                    // package.
                    if (reference.activity.javaClass.simpleName == screenName) {
                        when (containerType) {
                            ContainerType.BOTTOM_SHEET -> {
                                DataPointsBottomSheet().apply {
                                    arguments = Bundle().apply {
                                        // All three containers receive the question as JSON under
                                        // the same "dataPointsData" key, in either fragment
                                        // arguments or an intent extra.
                                        putString("dataPointsData", Json.encodeToString(parentQuestion))
                                    }
                                }.show(reference.activity.supportFragmentManager, "DataPointsBottomSheet")
                            }

                            ContainerType.DIALOG_BOX -> {
                                DataPointsDialog().apply {
                                    arguments = Bundle().apply {
                                        putString("dataPointsData", Json.encodeToString(parentQuestion))
                                    }
                                }.show(reference.activity.supportFragmentManager, "DataPointsDialogBox")
                            }

                            ContainerType.ACTIVITY -> {
                                val dataPointsIntent = Intent(
                                    reference.activity, DataPointsActivity::class.java
                                ).apply {
                                    putExtra("dataPointsData", Json.encodeToString(parentQuestion))
                                }
                                reference.activity.startActivity(dataPointsIntent)
                            }
                        }
                    } else {
                        vlog("All set but current screen changed", Log.ERROR)
                        return@launch
                    }
                }

                is ScreenReference.Fragment -> {
                    if (reference.fragment.javaClass.simpleName == screenName) {
                        when (containerType) {
                            ContainerType.BOTTOM_SHEET -> {
                                DataPointsBottomSheet().apply {
                                    arguments = Bundle().apply {
                                        putString("dataPointsData", Json.encodeToString(parentQuestion))
                                    }
                                }.show(reference.fragment.parentFragmentManager, "DataPointsBottomSheet")
                            }

                            ContainerType.DIALOG_BOX -> {
                                DataPointsDialog().apply {
                                    arguments = Bundle().apply {
                                        putString("dataPointsData", Json.encodeToString(parentQuestion))
                                    }
                                }.show(reference.fragment.parentFragmentManager, "DataPointsDialogBox")
                            }

                            ContainerType.ACTIVITY -> {
                                // A fragment that is no longer attached has no activity. In that
                                // case the coroutine returns before SHOWN is posted.
                                val hostActivity = reference.fragment.activity ?: return@launch
                                val dataPointsIntent = Intent(
                                    hostActivity, DataPointsActivity::class.java
                                ).apply {
                                    putExtra("dataPointsData", Json.encodeToString(parentQuestion))
                                }
                                reference.fragment.activity?.startActivity(dataPointsIntent)
                            }
                        }
                    } else {
                        vlog("All set but current screen changed", Log.ERROR)
                        return@launch
                    }
                }
            }
            // Placed after the when, so SHOWN is posted once a question was displayed; the
            // screen-changed branches return before it.
            repository.postEvent(UserDataEvent.SHOWN)
        }
    }

    /**
     * Forwarded as is. The startup default queries are set again by initDataPoints on the next
     * initQuestions run.
     */
    fun setDefaultQueries(queries: Map<String, String>) {
        repository.setDefaultQueries(queries)
    }

    /**
     * Any state but true starts initialization, so a first call, or a call after loggedOut,
     * triggers initQuestions.
     */
    fun loggedIn() {
        if (dataPointsInitialized != true) {
            dataPointsInitialized = true
            initQuestions()
        } else {
            vlog("Questions Api already called", Log.ERROR)
        }
    }

    /**
     * Runs when the state is null or true. This means a logout before any login still clears the
     * repository and Lifecycle's login state.
     */
    fun loggedOut() {
        if (dataPointsInitialized != false) {
            repository.logOutUser()
            lifecycle.setLoginState(false)
            dataPointsInitialized = false
        }
    }
}
