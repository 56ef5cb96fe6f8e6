/*
 * Keeps app-wide state in one object: the context, flags, default queries, the current question
 * and old answer ids. It also holds shared flows that carry exit-animation, export, event and
 * logout signals from emitters to collectors.
 */
package com.data.userdata.data.local.config

import android.content.Context
import android.widget.Toast
import com.data.userdata.data.model.ExportData
import com.data.userdata.data.model.ParentQuestion
import com.data.userdata.data.model.UserDataEvent
import com.data.userdata.util.Utils
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class DataPointsConfigs {
    /**
     * Must be set before showToast runs, or reading it throws.
     */
    lateinit var applicationContext: Context

    var postErrorLogs = false

    var defaultQueries: Map<String, String> = emptyMap()

    /**
     * Each assignment is logged, noting either that the question was cleared or which question id
     * was set.
     */
    var currentQuestion: ParentQuestion? by Delegates.observable<ParentQuestion?>(null) { _, _, newValue ->
        if (newValue == null) Utils.vlog("Latest question is set back to null")
        else Utils.vlog("Latest question is set. The question id is ${newValue.parentQuestionId}")
    }

    /**
     * Without replay or buffer, emit waits for every current collector, and a value sent with none
     * listening is dropped.
     */
    val showExitAnimFlow: MutableSharedFlow<Pair<Boolean, String>> = MutableSharedFlow()

    val exportDataFlow: MutableSharedFlow<ExportData> = MutableSharedFlow()

    val eventsFlow: MutableSharedFlow<UserDataEvent> = MutableSharedFlow()

    val logoutFlow = MutableSharedFlow<Boolean>()

    val oldAnswersToFetch: MutableList<String> = mutableListOf()

    fun showToast(message: String) {
        // Posts to the main thread so callers on any thread can show the toast.
        MainScope().launch(Dispatchers.Main) {
            Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
        }
    }
}
