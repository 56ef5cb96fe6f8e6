/*
 * Produces navigation actions that leave the create-video screen through the Navigation component.
 * The companion factory wraps its arguments in a private data class. That class's actionId names
 * the navigation action, and its arguments getter builds a fresh Bundle each time it is read,
 * writing the fields under string keys. The preview action carries fourteen values, while the
 * profile-edit action carries none. Callers only ever receive the NavDirections interface, so the
 * data class cannot be built directly.
 */
package app.com.brochill.ui.fragments.createvideo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.com.brochill.R
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.video_quiz.CreateVideoLensData
import app.com.brochill.network.model.video_quiz.Data
import java.io.Serializable

/**
 * The private constructor leaves the companion object as the only way to obtain directions.
 */
class CreateVideoNewFragmentDirections private constructor() {
  /**
   * As a data class, two instances holding the same values compare equal; studioModel and lensData
   * have no defaults, so every caller must supply them.
   */
  private data class ActionCreateVideoNewFragmentToPreviewVideoFragment(
    val quizId: String? = "id",
    val videoQuizData: Data? = null,
    val studioModel: StudioInfo?,
    val isFromNotification: String? = "from",
    val vidPath: String? = "from",
    val showPopUp: Boolean = false,
    val isPopShown: Boolean = false,
    val audioPath: String? = "",
    val collection: VideosCollection? = null,
    val wmVideo: Boolean = true,
    val showAdForReward: Boolean = false,
    val userRewarded: Boolean = false,
    val lensData: CreateVideoLensData,
    val textAvailable: Boolean = false,
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_createVideoNewFragment_to_previewVideoFragment

    /**
     * Each read allocates a new Bundle, and the keys must match the argument names the destination
     * reads; for example, quizId is stored under quiz_id, not quizId.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("quiz_id", this.quizId)
      // Parcelable is tested before Serializable, so a type implementing both is stored as
      // Parcelable; if Data implements neither, no videoQuizData key is written and nothing is
      // thrown, unlike studioModel below.
      if (Parcelable::class.java.isAssignableFrom(Data::class.java)) {
        // The nullable cast lets a null videoQuizData be stored as a null entry instead of
        // failing.
        result.putParcelable("videoQuizData", this.videoQuizData as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Data::class.java)) {
        result.putSerializable("videoQuizData", this.videoQuizData as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(StudioInfo::class.java)) {
        result.putParcelable("studioModel", this.studioModel as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(StudioInfo::class.java)) {
        result.putSerializable("studioModel", this.studioModel as Serializable?)
      } else {
        // Thrown on every read of arguments when StudioInfo implements neither interface, so the
        // problem shows up at navigation time rather than at compile time.
        throw UnsupportedOperationException(StudioInfo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("isFromNotification", this.isFromNotification)
      result.putString("vidPath", this.vidPath)
      result.putBoolean("showPopUp", this.showPopUp)
      result.putBoolean("isPopShown", this.isPopShown)
      result.putString("audioPath", this.audioPath)
      // Like videoQuizData, the collection key is simply left out when VideosCollection implements
      // neither interface.
      if (Parcelable::class.java.isAssignableFrom(VideosCollection::class.java)) {
        result.putParcelable("collection", this.collection as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(VideosCollection::class.java)) {
        result.putSerializable("collection", this.collection as Serializable?)
      }
      result.putBoolean("wmVideo", this.wmVideo)
      result.putBoolean("showAdForReward", this.showAdForReward)
      result.putBoolean("userRewarded", this.userRewarded)
      if (Parcelable::class.java.isAssignableFrom(CreateVideoLensData::class.java)) {
        // lensData is non-null, so the cast targets the non-null Parcelable type.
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
     * The defaults mirror the data class, so an omitted argument is written with the same value;
     * for example, wmVideo becomes true and audioPath an empty string.
     */
    fun actionCreateVideoNewFragmentToPreviewVideoFragment(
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
      textAvailable: Boolean = false,
    ): NavDirections = ActionCreateVideoNewFragmentToPreviewVideoFragment(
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

    /**
     * ActionOnlyNavDirections supplies an empty arguments Bundle, since this action passes no
     * values.
     */
    fun actionCreateVideoNewFragmentToNavProfileEdit(): NavDirections = ActionOnlyNavDirections(R.id.action_createVideoNewFragment_to_nav_profile_edit)
  }
}
