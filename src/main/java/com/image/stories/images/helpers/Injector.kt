/*
 * Static holder that wires together the video-creation ViewModel factory. setUpEditText must run
 * first, storing the API client and the callbacks in public mutable companion fields. The
 * JVM-static createVideoFactory then reads those fields. A field that is still null makes it throw
 * a NullPointerException. The other two factory functions ignore those fields and just wrap a
 * Context in a QuizViewFactory.
 */
package com.image.stories.images.helpers

import android.content.Context

import com.image.stories.images.factory.CreateVideoFactory
import com.image.stories.images.factory.QuizViewFactory
import com.image.stories.images.network.ImageApiClient
import com.image.stories.images.photoediting.EditImageActivity
import com.image.stories.images.photoediting.EditImageActivity.InterfaceWithParent
import com.image.stories.images.photoediting.EditImageActivity.OnQuizVideoFilesDao
import com.image.stories.images.photoediting.EditImageActivity.OnQuizVideoTextDao
import com.image.stories.images.repo.CreateVideoAnnotationShareRepo

import kotlin.jvm.JvmStatic

class Injector {
    companion object {
        var imageApiClient: ImageApiClient? = null
        var OnQuizVideoTextDao: OnQuizVideoTextDao? = null
        var OnQuizVideoFilesDao: OnQuizVideoFilesDao? = null
        var editTextParentInterface: InterfaceWithParent? = null

        @JvmStatic
        fun createVideoFactory(editImageActivity: EditImageActivity,appVersion:String,build:String,langugae:String
        ): CreateVideoFactory {
            // Both imageApiClient and the result of getInstance are force-unwrapped. A null from
            // either throws here, before the factory is built.
            val mRepo = CreateVideoAnnotationShareRepo.getInstance(imageApiClient!!,appVersion,build,langugae)!!
            // The activity is passed as the factory's Context.
            return CreateVideoFactory(mRepo,OnQuizVideoTextDao!!,OnQuizVideoFilesDao!!,editImageActivity)
        }

        fun quizViewFactory(context: Context?): QuizViewFactory =
            QuizViewFactory(context)

        /**
         * Shares its name with the JVM-static overload above but returns a QuizViewFactory,
         * exactly like quizViewFactory.
         */
        fun createVideoFactory(context: Context?): QuizViewFactory =
            QuizViewFactory(context)

        fun setUpEditText(OnQuizVideoTextDao: OnQuizVideoTextDao?,
                          OnQuizVideoFilesDao: OnQuizVideoFilesDao?,
                          editTextParentInterface: InterfaceWithParent?,
                          imageApiClient: ImageApiClient?
        ){
            // Parameter names match the properties, so this. selects the companion property. Nulls
            // are stored as given and only fail later, in createVideoFactory.
            this.OnQuizVideoFilesDao = OnQuizVideoFilesDao
            this.OnQuizVideoTextDao = OnQuizVideoTextDao
            this.imageApiClient = imageApiClient
            this.editTextParentInterface  = editTextParentInterface
        }
    }
}
