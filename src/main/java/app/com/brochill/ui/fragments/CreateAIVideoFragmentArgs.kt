/*
 * Carries the navigation arguments of the AI video creation screen and converts them to and from a
 * Bundle. toBundle writes every field under a fixed key, and fromBundle reads the same keys back,
 * using the constructor defaults for any key that is absent. studioModel has no default, so
 * fromBundle throws when its key is missing. toBundle always writes that key, so a bundle it
 * produced reads back without that error. Whether Data and StudioInfo support Parcelable or
 * Serializable is checked at run time by reflection on their classes.
 */
package app.com.brochill.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.video_quiz.Data
import java.io.Serializable

data class CreateAIVideoFragmentArgs(
    val quizId: String? = "id",
    val videoQuizData: Data? = null,
    val studioModel: StudioInfo?,
    val isFromNotification: String? = "from",
    val showPopUp: Boolean = false,
    val isPopShown: Boolean = false,
    val audioPath: String? = ""
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The quiz id is stored under "quiz_id" rather than under its property name, and
        // fromBundle reads that same key.
        result.putString("quiz_id", this.quizId)
        // Parcelable is tried before Serializable. If Data implements neither, the key is left out
        // and fromBundle yields null for it.
        if (Parcelable::class.java.isAssignableFrom(Data::class.java)) {
            result.putParcelable("videoQuizData", this.videoQuizData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Data::class.java)) {
            result.putSerializable("videoQuizData", this.videoQuizData as Serializable?)
        }

        if (Parcelable::class.java.isAssignableFrom(StudioInfo::class.java)) {
            result.putParcelable("studioModel", this.studioModel as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StudioInfo::class.java)) {
            result.putSerializable("studioModel", this.studioModel as Serializable?)
        } else {
            // Unlike Data, a StudioInfo that is neither Parcelable nor Serializable is an error in
            // toBundle.
            throw UnsupportedOperationException(StudioInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putString("isFromNotification", this.isFromNotification)
        result.putBoolean("showPopUp", this.showPopUp)
        result.putBoolean("isPopShown", this.isPopShown)
        result.putString("audioPath", this.audioPath)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun fromBundle(bundle: Bundle): CreateAIVideoFragmentArgs {
            // Sets the class loader so that custom Parcelable values such as StudioInfo can be
            // unmarshalled from the bundle.
            bundle.classLoader = CreateAIVideoFragmentArgs::class.java.classLoader
            val __quizId : String?
            if (bundle.containsKey("quiz_id")) {
                // A key that is present with a null value gives null here, not the default "id".
                // Only a missing key falls back to the default.
                __quizId = bundle.getString("quiz_id")
            } else {
                __quizId = "id"
            }
            val __videoQuizData : Data?
            if (bundle.containsKey("videoQuizData")) {
                if (Parcelable::class.java.isAssignableFrom(Data::class.java) ||
                        Serializable::class.java.isAssignableFrom(Data::class.java)) {
                    __videoQuizData = bundle.get("videoQuizData") as Data?
                } else {
                    throw UnsupportedOperationException(Data::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __videoQuizData = null
            }
            val __studioModel : StudioInfo?
            if (bundle.containsKey("studioModel")) {
                if (Parcelable::class.java.isAssignableFrom(StudioInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(StudioInfo::class.java)) {
                    __studioModel = bundle.get("studioModel") as StudioInfo?
                } else {
                    throw UnsupportedOperationException(StudioInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // This is reached only when the key is absent. A key that is present with a null
                // value gives a null studioModel instead.
                throw IllegalArgumentException("Required argument \"studioModel\" is missing and does not have an android:defaultValue")
            }
            val __isFromNotification : String?
            if (bundle.containsKey("isFromNotification")) {
                __isFromNotification = bundle.getString("isFromNotification")
            } else {
                __isFromNotification = "from"
            }
            val __showPopUp : Boolean
            if (bundle.containsKey("showPopUp")) {
                __showPopUp = bundle.getBoolean("showPopUp")
            } else {
                __showPopUp = false
            }
            val __isPopShown : Boolean
            if (bundle.containsKey("isPopShown")) {
                __isPopShown = bundle.getBoolean("isPopShown")
            } else {
                __isPopShown = false
            }
            val __audioPath : String?
            if (bundle.containsKey("audioPath")) {
                // Example: toBundle with audioPath null stores null under the key, so fromBundle
                // returns null rather than "".
                __audioPath = bundle.getString("audioPath")
            } else {
                __audioPath = ""
            }
            return CreateAIVideoFragmentArgs(__quizId, __videoQuizData, __studioModel,
                    __isFromNotification, __showPopUp, __isPopShown, __audioPath)
        }
    }
}
