/*
 * Builds DailyQuotesViewModel for ViewModelProvider, handing over the four dependencies in
 * constructor order. The second APIClient becomes the ViewModel's imageClient.
 */
package app.com.brochill.ui.fragments.dailyQuotes.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import app.com.brochill.network.api.APIClient
import app.com.brochill.repository.QuizRepo

class DailyQuotesViewModelFactory(
    private val quizRepo: QuizRepo,
    private val context: Context,
    private val apiClient: APIClient,
    private val client: APIClient
) : ViewModelProvider.Factory {
    /**
     * isAssignableFrom also accepts supertypes of DailyQuotesViewModel, such as ViewModel itself.
     * Any unrelated class throws IllegalArgumentException. The cast to T is unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        if (modelClass.isAssignableFrom(DailyQuotesViewModel::class.java)) {
            return DailyQuotesViewModel(quizRepo,context,apiClient,client) as T
        }
        throw IllegalArgumentException("not initialized properly")
    }
}
