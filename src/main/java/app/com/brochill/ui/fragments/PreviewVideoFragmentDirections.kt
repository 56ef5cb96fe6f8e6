/*
 * Builds the navigation requests that leave the video preview screen for four destinations, each
 * pairing a fixed action id with a Bundle of arguments. Callers use only the companion factories,
 * which return a NavDirections and keep the four private data classes out of reach. Each data
 * class holds its arguments as immutable properties and turns them into a Bundle only when its
 * arguments property is read. Complex values go in as Parcelable or Serializable, chosen by a
 * runtime type check. The string and Boolean values go in directly under fixed keys.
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
 * The private constructor keeps this class from being instantiated, so the companion factories are
 * the only way to build these directions.
 */
class PreviewVideoFragmentDirections private constructor() {
  /**
   * Holds the arguments for the create-video action; being a data class, two instances with equal
   * arguments compare equal.
   */
  private data class ActionPreviewVideoFragmentToCreateVideoFragment(
    val quizId: String? = "id",
    val videoQuizData: Data? = null,
    val studioModel: StudioInfo?,
    val isFromNotification: String? = "from",
    val lensData: CreateVideoLensData,
    val showPopUp: Boolean = false,
    val isPopShown: Boolean = false,
    val audioPath: String? = ""
  ) : NavDirections {
    /**
     * The navigation graph uses this id to pick the action, and so the destination, that the
     * arguments are handed to.
     */
    override val actionId: Int get() = R.id.action_previewVideoFragment_to_createVideoFragment

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle get() {
      val result = Bundle()
      // The key is "quiz_id", not the property name, so the receiving side must read this exact
      // key.
      result.putString("quiz_id", this.quizId)
      // The check runs on the class object, not the value, so the branch depends only on the
      // declared type; Parcelable is tried first, so a type implementing both interfaces goes in
      // as Parcelable.
      if (Parcelable::class.java.isAssignableFrom(Data::class.java)) {
        result.putParcelable("videoQuizData", this.videoQuizData as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Data::class.java)) {
        result.putSerializable("videoQuizData", this.videoQuizData as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(StudioInfo::class.java)) {
        // The cast is to a nullable type, so a null studioModel passes through and is stored as a
        // null entry.
        result.putParcelable("studioModel", this.studioModel as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(StudioInfo::class.java)) {
        result.putSerializable("studioModel", this.studioModel as Serializable?)
      } else {
        // This throws when the arguments are read, not when the object is built, so the error
        // appears at navigation time.
        throw UnsupportedOperationException(StudioInfo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("isFromNotification", this.isFromNotification)
      if (Parcelable::class.java.isAssignableFrom(CreateVideoLensData::class.java)) {
        // lensData is non-nullable, so the cast is to a non-null Parcelable.
        result.putParcelable("lensData", this.lensData as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CreateVideoLensData::class.java)) {
        result.putSerializable("lensData", this.lensData as Serializable)
      } else {
        throw UnsupportedOperationException(CreateVideoLensData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The Boolean flags are always written, even at their default false, so the receiver sees an
      // explicit value rather than a missing key.
      result.putBoolean("showPopUp", this.showPopUp)
      result.putBoolean("isPopShown", this.isPopShown)
      result.putString("audioPath", this.audioPath)
      return result
    }
  }

  /**
   * Same argument handling as the create-video action, limited to the first five values, with no
   * pop-up flags and no audio path.
   */
  private data class ActionPreviewVideoFragmentToPlayVideoFragment(
    val quizId: String? = "id",
    val videoQuizData: Data? = null,
    val studioModel: StudioInfo?,
    val isFromNotification: String? = "from",
    val lensData: CreateVideoLensData
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_previewVideoFragment_to_playVideoFragment

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle get() {
      // For example, a call passing only studioModel and lensData yields quiz_id "id",
      // isFromNotification "from", a null videoQuizData, and the two given objects.
      val result = Bundle()
      result.putString("quiz_id", this.quizId)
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
        throw UnsupportedOperationException(StudioInfo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("isFromNotification", this.isFromNotification)
      if (Parcelable::class.java.isAssignableFrom(CreateVideoLensData::class.java)) {
        result.putParcelable("lensData", this.lensData as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CreateVideoLensData::class.java)) {
        result.putSerializable("lensData", this.lensData as Serializable)
      } else {
        throw UnsupportedOperationException(CreateVideoLensData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Same as the create-video action, minus lensData, so this Bundle has no "lensData" key.
   */
  private data class ActionPreviewVideoFragmentToCreateBgRemoveVideoFragment(
    val quizId: String? = "id",
    val videoQuizData: Data? = null,
    val studioModel: StudioInfo?,
    val isFromNotification: String? = "from",
    val showPopUp: Boolean = false,
    val isPopShown: Boolean = false,
    val audioPath: String? = ""
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_previewVideoFragment_to_createBgRemoveVideoFragment

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("quiz_id", this.quizId)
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
        throw UnsupportedOperationException(StudioInfo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // With the defaults, this stores "from" here, both flags as false, and an empty audio path.
      result.putString("isFromNotification", this.isFromNotification)
      result.putBoolean("showPopUp", this.showPopUp)
      result.putBoolean("isPopShown", this.isPopShown)
      result.putString("audioPath", this.audioPath)
      return result
    }
  }

  /**
   * Holds the arguments for the create-video-new action, which uses the key "videoData" rather
   * than "videoQuizData", and a non-nullable notification string.
   */
  private data class ActionPreviewVideoFragmentToCreateVideoNewFragment(
    val videoData: Data,
    val studioModel: StudioInfo?,
    val collection: VideosCollection? = null,
    val wmVideo: Boolean = true,
    val isFromNotification: String = "",
    val textAvailable: Boolean = false,
    val shareApkShown: Boolean = false
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_previewVideoFragment_to_createVideoNewFragment

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle get() {
      val result = Bundle()
      // videoData is required and non-nullable, so, unlike the optional quiz data in the other
      // actions, an unsupported Data type throws here.
      if (Parcelable::class.java.isAssignableFrom(Data::class.java)) {
        result.putParcelable("videoData", this.videoData as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Data::class.java)) {
        result.putSerializable("videoData", this.videoData as Serializable)
      } else {
        throw UnsupportedOperationException(Data::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(StudioInfo::class.java)) {
        result.putParcelable("studioModel", this.studioModel as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(StudioInfo::class.java)) {
        result.putSerializable("studioModel", this.studioModel as Serializable?)
      } else {
        throw UnsupportedOperationException(StudioInfo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // collection is nullable and defaults to null, so a call that omits it stores a null under
      // "collection" when the type check matches.
      if (Parcelable::class.java.isAssignableFrom(VideosCollection::class.java)) {
        result.putParcelable("collection", this.collection as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(VideosCollection::class.java)) {
        result.putSerializable("collection", this.collection as Serializable?)
      }
      // wmVideo is the only flag that defaults to true; the other two flags default to false.
      result.putBoolean("wmVideo", this.wmVideo)
      result.putString("isFromNotification", this.isFromNotification)
      result.putBoolean("textAvailable", this.textAvailable)
      result.putBoolean("shareApkShown", this.shareApkShown)
      return result
    }
  }

  /**
   * The factories copy their parameters into the matching private class. Parameters without
   * defaults, studioModel and lensData, must be passed explicitly, though studioModel may be null.
   */
  companion object {
    /**
     * Every parameter maps one-to-one onto the data class, in the same order, so a new argument
     * must be added in both places.
     */
    fun actionPreviewVideoFragmentToCreateVideoFragment(
      quizId: String? = "id",
      videoQuizData: Data? = null,
      studioModel: StudioInfo?,
      isFromNotification: String? = "from",
      lensData: CreateVideoLensData,
      showPopUp: Boolean = false,
      isPopShown: Boolean = false,
      audioPath: String? = ""
    ): NavDirections = ActionPreviewVideoFragmentToCreateVideoFragment(quizId, videoQuizData,
        studioModel, isFromNotification, lensData, showPopUp, isPopShown, audioPath)

    fun actionPreviewVideoFragmentToPlayVideoFragment(
      quizId: String? = "id",
      videoQuizData: Data? = null,
      studioModel: StudioInfo?,
      isFromNotification: String? = "from",
      lensData: CreateVideoLensData
    ): NavDirections = ActionPreviewVideoFragmentToPlayVideoFragment(quizId, videoQuizData,
        studioModel, isFromNotification, lensData)

    /**
     * Unlike the first two factories, this one has no lensData, so it can be called with just
     * studioModel.
     */
    fun actionPreviewVideoFragmentToCreateBgRemoveVideoFragment(
      quizId: String? = "id",
      videoQuizData: Data? = null,
      studioModel: StudioInfo?,
      isFromNotification: String? = "from",
      showPopUp: Boolean = false,
      isPopShown: Boolean = false,
      audioPath: String? = ""
    ): NavDirections = ActionPreviewVideoFragmentToCreateBgRemoveVideoFragment(quizId, videoQuizData,
        studioModel, isFromNotification, showPopUp, isPopShown, audioPath)

    /**
     * Passing only videoData and studioModel gives wmVideo true, isFromNotification "",
     * textAvailable false, shareApkShown false and a null collection.
     */
    fun actionPreviewVideoFragmentToCreateVideoNewFragment(
      videoData: Data,
      studioModel: StudioInfo?,
      collection: VideosCollection? = null,
      wmVideo: Boolean = true,
      isFromNotification: String = "",
      textAvailable: Boolean = false,
      shareApkShown: Boolean = false
    ): NavDirections = ActionPreviewVideoFragmentToCreateVideoNewFragment(videoData, studioModel,
        collection, wmVideo, isFromNotification, textAvailable, shareApkShown)
  }
}
