/*
 * Shows an image chosen by an earlier answer: invoke waits for the stored answer to the child
 * question, lets Utils derive a url from it and the replace data, then hands a Coil request to the
 * view.
 */
package com.data.userdata.ui.views.recycler.viewHolder

import androidx.appcompat.widget.AppCompatImageView
import coil.Coil
import coil.request.ImageRequest
import com.data.userdata.data.model.AnswerRemote
import com.data.userdata.ui.views.recycler.model.ReplaceUiData
import com.data.userdata.util.Utils
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Builds the image url from the old answer and loads it into the view on the main thread.
internal class ImageViewUpdater(
    private val replaceUi: ReplaceUiData,
    private val getOldAnswer: (String) -> Deferred<AnswerRemote?>,
    private val view: AppCompatImageView
) {
    suspend operator fun invoke() {
        val oldAnswer = getOldAnswer(replaceUi.childQuestionId).await()
        val url = Utils.processReplaceUi(replaceUi, oldAnswer)
        withContext(Dispatchers.Main) {
            // enqueue returns at once, and Coil loads the url in the background and sets the
            // result into the target view.
            Coil.imageLoader(view.context)
                .enqueue(
                    ImageRequest.Builder(view.context)
                        .data(url)
                        .target(view)
                        .build()
                )
        }
    }
}
