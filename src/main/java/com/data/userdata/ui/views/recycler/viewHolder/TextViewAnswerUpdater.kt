/*
 * Awaits the earlier answer to the replacement's child question, builds display text from it with
 * Utils.processReplaceUi, then shows that text in the TextView.
 */
package com.data.userdata.ui.views.recycler.viewHolder

import android.widget.TextView
import com.data.userdata.data.model.AnswerRemote
import com.data.userdata.ui.views.recycler.model.ReplaceUiData
import com.data.userdata.util.Utils
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateTextViewAnswer(
    replaceUi: ReplaceUiData,
    getOldAnswer: (String) -> Deferred<AnswerRemote?>,
    textView: TextView
) {

    val oldAnswer = getOldAnswer(replaceUi.childQuestionId).await()
    val text = Utils.processReplaceUi(replaceUi, oldAnswer)

    // The view is touched only on Dispatchers.Main, whatever thread resumed after the await.
    withContext(Dispatchers.Main) {
        textView.text = text
    }
}
