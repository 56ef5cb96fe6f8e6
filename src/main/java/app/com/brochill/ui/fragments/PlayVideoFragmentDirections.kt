/*
 * Builds the navigation directions for the four actions that leave the play-video screen, each
 * tied to an action id in the navigation graph. Callers use the companion factory functions, which
 * wrap their arguments in private data classes implementing NavDirections. The navigation
 * controller then reads actionId and arguments from that object. Each arguments getter packs the
 * fields into a Bundle under fixed string keys, which the destination must read back with the same
 * names. Object-typed arguments go in as Parcelable or Serializable, depending on which interface
 * their class implements at runtime.
 */
package app.com.brochill.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.com.brochill.R
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.video_quiz.CreateVideoLensData
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.ui.fragments.createvideo.VideosCollection
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated, and all access goes through the
 * companion object.
 */
class PlayVideoFragmentDirections private constructor() {
  /**
   * Directions for the create-video destination. studioModel and lensData have no defaults, so
   * every caller must supply them. Being a data class, two instances with equal fields compare
   * equal.
   */
  private data class ActionPlayVideoFragmentToCreateVideoFragment(
    public val quizId: String? = "id",
    public val videoQuizData: Data? = null,
    public val studioModel: StudioInfo?,
    public val isFromNotification: String? = "from",
    public val lensData: CreateVideoLensData,
    public val showPopUp: Boolean = false,
    public val isPopShown: Boolean = false,
    public val audioPath: String? = ""
  ) : NavDirections {
    /**
     * Resource id of the graph action that the navigation controller looks up when this object is
     * navigated with.
     */
    public override val actionId: Int = R.id.action_playVideoFragment_to_createVideoFragment

    /**
     * Silences the cast warnings, because each cast only runs after the reflective check above it
     * has confirmed that the class implements the target interface.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so changes a caller makes to one returned bundle
        // never show up in later reads.
        val result = Bundle()
        // The key is "quiz_id" rather than the property name, so the receiving side must use this
        // exact string.
        result.putString("quiz_id", this.quizId)
        // When Data implements neither interface, the videoQuizData key is simply left out rather
        // than failing. The nullable cast still stores a null value under the key.
        if (Parcelable::class.java.isAssignableFrom(Data::class.java)) {
          result.putParcelable("videoQuizData", this.videoQuizData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Data::class.java)) {
          result.putSerializable("videoQuizData", this.videoQuizData as Serializable?)
        }
        // studioModel is mandatory in the bundle. If StudioInfo implements neither interface,
        // reading arguments throws UnsupportedOperationException, while a null studioModel is
        // still written as a null entry.
        if (Parcelable::class.java.isAssignableFrom(StudioInfo::class.java)) {
          result.putParcelable("studioModel", this.studioModel as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StudioInfo::class.java)) {
          result.putSerializable("studioModel", this.studioModel as Serializable?)
        } else {
          throw UnsupportedOperationException(StudioInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("isFromNotification", this.isFromNotification)
        // lensData is non-nullable, so it is cast without a question mark, and the getter throws
        // if its class cannot be stored.
        if (Parcelable::class.java.isAssignableFrom(CreateVideoLensData::class.java)) {
          result.putParcelable("lensData", this.lensData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CreateVideoLensData::class.java)) {
          result.putSerializable("lensData", this.lensData as Serializable)
        } else {
          throw UnsupportedOperationException(CreateVideoLensData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("showPopUp", this.showPopUp)
        result.putBoolean("isPopShown", this.isPopShown)
        // A null audioPath is stored as a null string, not omitted, so the key is always present.
        result.putString("audioPath", this.audioPath)
        return result
      }
  }

  /**
   * Directions for the background-removal destination. It uses the same keys and defaults as the
   * create-video action, minus lensData.
   */
  private data class ActionPlayVideoFragmentToCreateBgRemoveVideoFragment(
    public val quizId: String? = "id",
    public val videoQuizData: Data? = null,
    public val studioModel: StudioInfo?,
    public val isFromNotification: String? = "from",
    public val showPopUp: Boolean = false,
    public val isPopShown: Boolean = false,
    public val audioPath: String? = ""
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_playVideoFragment_to_createBgRemoveVideoFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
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
        result.putBoolean("showPopUp", this.showPopUp)
        result.putBoolean("isPopShown", this.isPopShown)
        result.putString("audioPath", this.audioPath)
        return result
      }
  }

  /**
   * Directions for the newer create-video destination. Here videoData is required and non-null,
   * and isFromNotification defaults to an empty string rather than "from".
   */
  private data class ActionPlayVideoFragmentToCreateVideoNewFragment(
    public val videoData: Data,
    public val studioModel: StudioInfo?,
    public val collection: VideosCollection? = null,
    public val wmVideo: Boolean = true,
    public val isFromNotification: String = "",
    public val textAvailable: Boolean = false,
    public val shareApkShown: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_playVideoFragment_to_createVideoNewFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Unlike the optional videoQuizData in the other actions, an unstorable Data type here
        // makes the getter throw instead of skipping the key.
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
        // collection is optional, so an unstorable VideosCollection type drops the key silently
        // rather than throwing.
        if (Parcelable::class.java.isAssignableFrom(VideosCollection::class.java)) {
          result.putParcelable("collection", this.collection as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(VideosCollection::class.java)) {
          result.putSerializable("collection", this.collection as Serializable?)
        }
        result.putBoolean("wmVideo", this.wmVideo)
        result.putString("isFromNotification", this.isFromNotification)
        result.putBoolean("textAvailable", this.textAvailable)
        result.putBoolean("shareApkShown", this.shareApkShown)
        return result
      }
  }

  /**
   * The factories pass every argument explicitly to the data classes, so only the defaults
   * declared on these functions take effect for callers.
   */
  public companion object {
    /**
     * Forwards all eight values in constructor order. For example, a call given only studioModel
     * and lensData yields quiz_id "id", isFromNotification "from", both pop-up flags false and an
     * empty audioPath.
     */
    public fun actionPlayVideoFragmentToCreateVideoFragment(
      quizId: String? = "id",
      videoQuizData: Data? = null,
      studioModel: StudioInfo?,
      isFromNotification: String? = "from",
      lensData: CreateVideoLensData,
      showPopUp: Boolean = false,
      isPopShown: Boolean = false,
      audioPath: String? = ""
    ): NavDirections = ActionPlayVideoFragmentToCreateVideoFragment(quizId, videoQuizData,
        studioModel, isFromNotification, lensData, showPopUp, isPopShown, audioPath)

    /**
     * Same argument order as the create-video factory, with lensData left out.
     */
    public fun actionPlayVideoFragmentToCreateBgRemoveVideoFragment(
      quizId: String? = "id",
      videoQuizData: Data? = null,
      studioModel: StudioInfo?,
      isFromNotification: String? = "from",
      showPopUp: Boolean = false,
      isPopShown: Boolean = false,
      audioPath: String? = ""
    ): NavDirections = ActionPlayVideoFragmentToCreateBgRemoveVideoFragment(quizId, videoQuizData,
        studioModel, isFromNotification, showPopUp, isPopShown, audioPath)

    /**
     * The profile action takes no arguments, so ActionOnlyNavDirections carries just the action
     * id.
     */
    public fun actionPlayVideoFragmentToProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_playVideoFragment_to_profileFragment)

    /**
     * Calling with only videoData and studioModel produces wmVideo true, textAvailable and
     * shareApkShown false, and no collection entry in the bundle.
     */
    public fun actionPlayVideoFragmentToCreateVideoNewFragment(
      videoData: Data,
      studioModel: StudioInfo?,
      collection: VideosCollection? = null,
      wmVideo: Boolean = true,
      isFromNotification: String = "",
      textAvailable: Boolean = false,
      shareApkShown: Boolean = false
    ): NavDirections = ActionPlayVideoFragmentToCreateVideoNewFragment(videoData, studioModel,
        collection, wmVideo, isFromNotification, textAvailable, shareApkShown)
  }
}
