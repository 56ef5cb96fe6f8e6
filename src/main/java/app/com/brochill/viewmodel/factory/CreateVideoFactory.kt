/*
 * Hands its four constructor values to each CreateVideoViewModel that ViewModelProvider asks for;
 * modelClass is never consulted, so every request yields that type.
 */
package app.com.brochill.viewmodel.factory

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.com.brochill.database.dao.QuizVideoFilesDao
import app.com.brochill.database.dao.QuizVideoTextDao
import app.com.brochill.repository.CreateVideoAnnotationShareRepo
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel

/**
 * Builds the CreateVideoViewModel of its screen from the given repository.
 */
class CreateVideoFactory(private val repository: CreateVideoAnnotationShareRepo,
    private val quizVideoTextDao: QuizVideoTextDao,
    private val quizVideoFilesDao: QuizVideoFilesDao,
    private val context: Context?) : ViewModelProvider.NewInstanceFactory() {

    /**
     * context may be null and is passed on unchanged, in the same order as the repository and the
     * two DAOs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CreateVideoViewModel(repository, quizVideoTextDao, quizVideoFilesDao, context) as T
}
