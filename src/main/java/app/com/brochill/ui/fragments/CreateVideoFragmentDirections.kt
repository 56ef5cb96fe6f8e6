/*
 * Describes the navigation step from the video-creation screen to the preview screen, carrying
 * fourteen values that are packed into a Bundle under fixed keys. Instances come only from the
 * companion factory, because both the outer constructor and the data class are private. The
 * navigation component reads actionId to choose the destination and arguments to fill it. Callers
 * must supply studioModel and lensData; every other value has a default.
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

class CreateVideoFragmentDirections private constructor() {
  private data class ActionCreateVideoFragmentToPreviewVideoFragment(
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
     * Resolves to the action declared in the navigation graph resources, so renaming that action
     * there breaks this reference.
     */
    public override val actionId: Int get() = R.id.action_createVideoFragment_to_previewVideoFragment

    /**
     * A fresh Bundle is built on every read of this property. Each custom type is stored as
     * Parcelable if its class implements it, otherwise as Serializable, chosen by a runtime
     * reflection check on the class, not on the value.
     */
    public override val arguments: Bundle get() {
      val result = Bundle()
      // The key is "quiz_id" while the property is quizId, so the receiving side must read
      // "quiz_id".
      result.putString("quiz_id", this.quizId)
      // For Data and VideosCollection, a class implementing neither interface just leaves the key
      // out of the Bundle.
      if (Parcelable::class.java.isAssignableFrom(Data::class.java)) {
        result.putParcelable("videoQuizData", this.videoQuizData as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Data::class.java)) {
        result.putSerializable("videoQuizData", this.videoQuizData as Serializable?)
      }
      // StudioInfo and CreateVideoLensData differ from the other custom types: implementing
      // neither interface throws UnsupportedOperationException when arguments is read.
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
      if (Parcelable::class.java.isAssignableFrom(VideosCollection::class.java)) {
        result.putParcelable("collection", this.collection as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(VideosCollection::class.java)) {
        result.putSerializable("collection", this.collection as Serializable?)
      }
      result.putBoolean("wmVideo", this.wmVideo)
      result.putBoolean("showAdForReward", this.showAdForReward)
      result.putBoolean("userRewarded", this.userRewarded)
      if (Parcelable::class.java.isAssignableFrom(CreateVideoLensData::class.java)) {
        // The cast is to a non-null type because lensData cannot be null here.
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
     * Example: passing only studioModel and lensData gives quiz_id "id", isFromNotification and
     * vidPath "from", audioPath "", wmVideo true, null videoQuizData and collection, and false for
     * the other flags.
     */
    public fun actionCreateVideoFragmentToPreviewVideoFragment(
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
        ActionCreateVideoFragmentToPreviewVideoFragment(quizId, videoQuizData, studioModel, isFromNotification,
        vidPath, showPopUp, isPopShown, audioPath, collection, wmVideo, showAdForReward, userRewarded,
        lensData, textAvailable)
  }
}
