/*
 * Builds CreateVideoNewViewModel for ViewModelProvider from the data, repository, optional
 * collection, latestWMStatus and text flag captured at construction. The CreationExtras are never
 * read.
 */
package app.com.brochill.ui.fragments.createvideo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.repository.CreateVideoAnnotationShareRepo

class CreateVideoNewViewmodelFactory(
    private val videoData: Data,
    private val repo: CreateVideoAnnotationShareRepo,
    private val collection: VideosCollection? = null,
    private val latestWMStatus: UserVideoType,
    private val textAvailable: Boolean
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // isAssignableFrom is true for CreateVideoNewViewModel and for its supertypes, such as
        // ViewModel, so the unchecked cast holds. Any other class reaches the throw.
        if (modelClass.isAssignableFrom(CreateVideoNewViewModel::class.java)) {
            return CreateVideoNewViewModel(videoData, repo, collection, latestWMStatus, textAvailable) as T
        }
        throw IllegalArgumentException("viewmodel not initialized properly")
    }
}
