/*
 * A ViewModel factory that ignores the requested class and always builds a CreateVideoViewModel.
 * It uses the repository, the two callback objects and the context given to its constructor.
 */
package com.image.stories.images.factory

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory

import com.image.stories.images.photoediting.EditImageActivity.OnQuizVideoFilesDao
import com.image.stories.images.photoediting.EditImageActivity.OnQuizVideoTextDao
import com.image.stories.images.repo.CreateVideoAnnotationShareRepo
import com.image.stories.images.viewmodel.CreateVideoViewModel

class CreateVideoFactory(private val mRepository : CreateVideoAnnotationShareRepo,
                         private val onQuizVideoTextDao : OnQuizVideoTextDao,
                         private val onQuizVideoFilesDao: OnQuizVideoFilesDao,
                         private val  mContext : Context) : NewInstanceFactory(){

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        
        // Generic types are erased, so this cast is unchecked. Asking for any other ViewModel
        // class fails with a ClassCastException where the caller uses the result, not here.
        return CreateVideoViewModel(mRepository,onQuizVideoTextDao,onQuizVideoFilesDao,mContext) as T
    }
}
