/*
 * Loads one page of saved videos through the top-level fetchListOfSavedVideos and writes the
 * outcome into the LiveData passed at construction. fetch sets value directly, so it must run on
 * the main thread, for example inside a coroutine on Dispatchers.Main. A successful non-null body
 * is set as is, and HTTP errors only show a Toast. Timeouts set "timeout" with status "error", and
 * other exceptions set the exception's message, or "error" when it has none.
 */
package app.com.brochill.networkcoremodule.baseRepo

import android.util.Log
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import app.com.brochill.helpers.ErrorUtils
import app.com.brochill.network.model.QuizzesResponse

import java.net.SocketTimeoutException

class SavedVideosFetcher(
    private val url: String,
    private val languageId: String,
    private val page: Int,
    private val contactResponseList: MutableLiveData<QuizzesResponse>
) {

    suspend fun fetch() {
        // Obtained before try so the general catch can read this request's completion exception.
        val data = fetchListOfSavedVideos(url, languageId, page)
        try {
            val contactResponse = data.await()
            if (contactResponse.isSuccessful) {
                contactResponse.body()?.let {
                    contactResponseList.setValue(it)
                }
            } else {
                val error = ErrorUtils.parseError(contactResponse)
                Log.d("baserepo", "getStudioVicdeos: $error")
                Toast.makeText(QuizRepository.mContext, "Please Check Internet Connections.", Toast.LENGTH_SHORT).show()
            }
        } catch (e: SocketTimeoutException) {
            val nullVoid = QuizzesResponse()
            nullVoid.setMessage("timeout")
            nullVoid.setStatus("error")
            contactResponseList.value = nullVoid
        } catch (e: Exception) {
            if (data.getCompletionExceptionOrNull() != null) {
                println(data.getCompletionExceptionOrNull()?.message)
            }
            val nullVoid = QuizzesResponse()
            nullVoid.setMessage(e.message ?: "error")
            nullVoid.setStatus("error")
            contactResponseList.value = nullVoid
        }
    }
}
