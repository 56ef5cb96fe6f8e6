/*
 * Builds the `NavDirections` for one navigation action,
 * `action_createBgRemoveVideoFragment_to_previewVideoFragment`, so a caller can hand it to a
 * `NavController` in a single step. A caller uses the companion factory, which fills omitted
 * parameters with defaults and wraps every value in a private data class. The navigation library
 * then reads `actionId` and `arguments` from that object. Each read of `arguments` builds a new
 * `Bundle`, so changes to one bundle do not reach the next.
 */
package app.com.brochill.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.com.brochill.R
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.video_quiz.CreateVideoLensData
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.fragments.createvideo.VideosCollection
import java.io.Serializable

/**
 * The constructor is private, so the companion factory is the only way to get an instance.
 */
class CreateAIVideoFragmentDirections private constructor() {
    /**
     * Being a data class, two instances with the same fourteen values compare equal.
     */
    private data class ActionCreateBgRemoveVideoFragmentToPreviewVideoFragment(
        val quizId: String?,
        val videoQuizData: Data?,
        val studioModel: StudioInfo?,
        val isFromNotification: String?,
        val vidPath: String?,
        val showPopUp: Boolean,
        val isPopShown: Boolean,
        val audioPath: String?,
        val collection: VideosCollection?,
        val wmVideo: Boolean,
        val showAdForReward: Boolean,
        val userRewarded: Boolean,
        val lensData: CreateVideoLensData,
        val textAvailable: Boolean
    ) : NavDirections {
        /**
         * The destination is picked by this resource id, not by the class.
         */
        override val actionId: Int get() = R.id.action_createBgRemoveVideoFragment_to_previewVideoFragment

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() {
            // A fresh bundle is made on every access, and entries are written under fixed string
            // keys.
            val result = Bundle()
            // The key is `quiz_id`, not the property name, so the receiving screen must read
            // `quiz_id`.
            result.putString("quiz_id", this.quizId)
            // The `as Parcelable?` cast lets a null `videoQuizData` through as a null entry. If
            // `Data` is neither Parcelable nor Serializable, no `videoQuizData` key is written at
            // all.
            if (Parcelable::class.java.isAssignableFrom(Data::class.java)) {
                result.putParcelable("videoQuizData", this.videoQuizData as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Data::class.java)) {
                result.putSerializable("videoQuizData", this.videoQuizData as Serializable?)
            }
            // Unlike `videoQuizData`, `studioModel` has no silent fallback; if `StudioInfo`
            // supports neither interface, this getter throws.
            if (Parcelable::class.java.isAssignableFrom(StudioInfo::class.java)) {
                result.putParcelable("studioModel", this.studioModel as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(StudioInfo::class.java)) {
                result.putSerializable("studioModel", this.studioModel as Serializable?)
            } else {
                throw UnsupportedOperationException(StudioInfo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("isFromNotification", this.isFromNotification)
            result.putString("vidPath", this.vidPath)
            result.putBoolean("showPopUp", this.showPopUp)
            result.putBoolean("isPopShown", this.isPopShown)
            result.putString("audioPath", this.audioPath)
            // This follows the same pattern as `videoQuizData`: the `collection` key is skipped if
            // `VideosCollection` implements neither interface.
            if (Parcelable::class.java.isAssignableFrom(VideosCollection::class.java)) {
                result.putParcelable("collection", this.collection as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(VideosCollection::class.java)) {
                result.putSerializable("collection", this.collection as Serializable?)
            }
            result.putBoolean("wmVideo", this.wmVideo)
            result.putBoolean("showAdForReward", this.showAdForReward)
            result.putBoolean("userRewarded", this.userRewarded)
            // The `lensData` property is non-null, so the non-null casts here cannot receive null.
            if (Parcelable::class.java.isAssignableFrom(CreateVideoLensData::class.java)) {
                result.putParcelable("lensData", this.lensData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CreateVideoLensData::class.java)) {
                result.putSerializable("lensData", this.lensData as Serializable)
            } else {
                throw UnsupportedOperationException(CreateVideoLensData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("textAvailable", this.textAvailable)
            return result
        }
    }

    companion object {
        /**
         * `studioModel` and `lensData` have no defaults, so callers must pass them. For example,
         * passing only those two gives a bundle with `quiz_id` "id", `isFromNotification` and
         * `vidPath` both "from", `audioPath` "", `wmVideo` true and the other booleans false.
         * `videoQuizData` and `collection` are written as null entries.
         */
        public fun actionCreateBgRemoveVideoFragmentToPreviewVideoFragment(
            quizId: String? = "id",
            videoQuizData: Data? = null,
            studioModel: StudioInfo?,
            isFromNotification: String? = "from",
            vidPath: String? = "from",
            showPopUp: Boolean = false,
            isPopShown: Boolean = false,
            audioPath: String? = "",
            collection: VideosCollection? = null,
            wmVideo: Boolean = true,
            showAdForReward: Boolean = false,
            userRewarded: Boolean = false,
            lensData: CreateVideoLensData,
            textAvailable: Boolean = false
        ): NavDirections =
                ActionCreateBgRemoveVideoFragmentToPreviewVideoFragment(
            quizId = quizId,
            videoQuizData = videoQuizData,
            studioModel = studioModel,
            isFromNotification = isFromNotification,
            vidPath = vidPath,
            showPopUp = showPopUp,
            isPopShown = isPopShown,
            audioPath = audioPath,
            collection = collection,
            wmVideo = wmVideo,
            showAdForReward = showAdForReward,
            userRewarded = userRewarded,
            lensData = lensData,
            textAvailable = textAvailable
        )
    }
}
