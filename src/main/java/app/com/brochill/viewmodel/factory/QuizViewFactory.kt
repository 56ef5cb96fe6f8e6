package app.com.brochill.viewmodel.factory

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.com.brochill.repository.QuizRepo
import app.com.brochill.viewmodel.viewmodel.QuizViewModel

/**
 * Builds the QuizViewModel of its screen; quizRepo is also read directly by callers.
 */
class QuizViewFactory(val quizRepo: QuizRepo, private val context: Context?) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = QuizViewModel(quizRepo, context) as T
}
