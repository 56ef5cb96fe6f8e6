/*
 * Fills a button label from the stored answer to the child question, combined with the replace
 * data through Utils.
 */
package com.data.userdata.ui.views.recycler.viewHolder

import com.data.userdata.data.model.AnswerRemote
import com.data.userdata.ui.views.recycler.model.ReplaceUiData
import com.data.userdata.util.Utils
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Builds the button text from the old answer and shows it on the main thread.
internal class ButtonTextUpdater(
    private val replaceUi: ReplaceUiData,
    private val getOldAnswer: (String) -> Deferred<AnswerRemote?>,
    private val button: MaterialButton,
) {
    suspend operator fun invoke() {
        // Suspends until the lookup finishes, and the answer may be null.
        val oldAnswer = getOldAnswer(replaceUi.childQuestionId).await()
        val processedData = Utils.processReplaceUi(replaceUi, oldAnswer)
        // The view is written on the main dispatcher because the calling coroutine may run
        // elsewhere.
        withContext(Dispatchers.Main) {
            button.text = processedData
        }
    }
}
